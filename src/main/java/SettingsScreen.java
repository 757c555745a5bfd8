/*
 * Builds a form of four player screen options, each seeded from its ls_ setting, and writes them
 * back in saveSettings. Choice items store the chosen value, not the label index, so ls_auto holds
 * minutes from 0 to 300 and ls_backlight from 0 to 10.
 */
import java.util.Vector;

/**
 * Player screen settings.
 */
final public class SettingsScreen extends FormScreen {
	private IntegerItem secondsItem;
	private ChoiceItem autoItem;
	private ChoiceItem colorsItem;
	private ChoiceItem backlightItem;
	
	public SettingsScreen(BaseCanvas parent) {
		super(parent, AppContext.getString(1080), AppContext.getString(1284), AppContext.getString(1285));
		secondsItem = new IntegerItem(AppContext.getString(1796), 1);
		secondsItem.value = AppContext.getInt("ls_seconds", 0);
		
		String aMin = AppContext.getString(1105);
		String aHour = AppContext.getString(1106);
		String[] autoTexts = {
			AppContext.getString(1283),
			"5 " + aMin, "15 " + aMin, "30 " + aMin,
			"1 " + aHour, "2 " + aHour, "5 " + aHour,
		};
		int[] autoValues = { 0, 5, 15, 30, 60, 120, 300 };
		autoItem = new ChoiceItem(AppContext.getString(1797), autoTexts, autoValues,
			AppContext.getInt("ls_auto", 0)
		);
		String[] colorTexts = {
			AppContext.getString(1799),
			AppContext.getString(1800),
			AppContext.getString(1801),
		};
		int[] colorValues = {
			0, 1, 2,
		};
		colorsItem = new ChoiceItem(AppContext.getString(1798), colorTexts, colorValues,
			AppContext.getInt("ls_colors", 0)
		);
		String[] backlightTexts = {
			AppContext.getString(1283),
			"1 " + aMin, "2 " + aMin, "3 " + aMin,
			"5 " + aMin, "10 " + aMin,
		};
		// Minutes, matched by position to backlightTexts. The first label stores 0.
		int[] backlightValues = { 0, 1, 2, 3, 5, 10 };
		// The backlight item reuses string 1074, the same title GeneralSettingsScreen gives its
		// FlashOff item.
		backlightItem = new ChoiceItem(AppContext.getString(1074), backlightTexts, backlightValues,
			AppContext.getInt("ls_backlight", 0)
		);
		// Populate menu
		Vector items = new Vector();
		items.addElement(secondsItem);
		items.addElement(autoItem);
		items.addElement(backlightItem);
		items.addElement(colorsItem);
		menu.setItems(items);
		menu.repeating = false;
	}
	
	public void saveSettings() {
		// Save menu options
		AppContext.putInt("ls_seconds", secondsItem.value);
		AppContext.putInt("ls_auto", autoItem.getValue());
		// PlayerScreen reads ls_colors and sets colors only for 0 and 1, so choosing the third
		// label, which stores 2, keeps its current colors.
		AppContext.putInt("ls_colors", colorsItem.getValue());
		AppContext.putInt("ls_backlight", backlightItem.getValue());
	}
}
