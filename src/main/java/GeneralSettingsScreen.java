/*
 * Builds a form of five items that edit general options, each seeded from the stored setting it
 * later writes back, and opens the player settings and help screens as child screens. Choice items
 * are given stored values rather than label indexes, and ChoiceItem maps each value to the label
 * whose value equals it or is the greatest one below it. saveSettings writes the options back
 * through AppContext and reloads the string table only when the language has changed.
 */
import java.util.Vector;

/**
 * General settings screen.
 */
final public class GeneralSettingsScreen extends FormScreen {
	private Navigator host;
	private IntegerItem animationItem;
	private ChoiceItem flashOffItem;
	private ChoiceItem languageItem;
	private LinkItem settingsItem;
	private LinkItem helpItem;
	
	public GeneralSettingsScreen(Navigator host, BaseCanvas parent) {
		super(parent, AppContext.getString(1026), AppContext.getString(1284), AppContext.getString(1285));
		this.host = host;
		animationItem = new IntegerItem(AppContext.getString(1073), 1);
		animationItem.value = AppContext.getInt("Animation", 0);
		
		String aMin = AppContext.getString(1105);
		String aHour = AppContext.getString(1106);
		String[] autoTexts = {
			AppContext.getString(1107),
			"5 " + aMin, "15 " + aMin, "30 " + aMin,
			"1 " + aHour, "2 " + aHour, "5 " + aHour,
		};
		int[] autoValues = { 0, 5, 15, 30, 60, 120, 300 };
		// A stored FlashOff of 45 matches no entry exactly, so the item selects the 30 label
		// because 45 lies between 30 and 60, and saving then writes 30.
		flashOffItem = new ChoiceItem(AppContext.getString(1074), autoTexts, autoValues,
			AppContext.getInt("FlashOff", 30)
		);
		
		String[] languageTexts = {
			AppContext.getString(1077),
			AppContext.getString(1078),
			AppContext.getString(1079),
		};
		int[] languageValues = {
			0, 1033, 1049,
		};
		languageItem = new ChoiceItem(AppContext.getString(1076), languageTexts, languageValues,
			AppContext.getInt("lcid", 0)
		);
		settingsItem = new LinkItem(AppContext.getString(1080), 18);
		helpItem = new LinkItem(AppContext.getString(1075), 18);
		// Populate menu
		Vector items = new Vector();
		items.addElement(helpItem);
		items.addElement(settingsItem);
		items.addElement(animationItem);
		items.addElement(flashOffItem);
		items.addElement(languageItem);
		menu.setItems(items);
		menu.repeating = false;
	}
	
	public void onAction(Object data) {
		super.onAction(data);
		if (data == settingsItem) {
			push(new SettingsScreen(this));
		} else
		if (data == helpItem) {
			push(new HelpScreen(this));
		} else
		if (data instanceof HelpScreen) {
			getParentScreen().rebuildScreen();
			host.rebuildScreen();
			rebuildScreen();
			repaint();
		}
	}
	
	public void saveSettings() {
		// Save menu options
		AppContext.putInt("Animation", animationItem.value);
		AppContext.putInt("FlashOff", flashOffItem.getValue());
		int newLId = languageItem.getValue();
		// Comparing with the stored lcid skips the locale switch and the table reload when the
		// language is unchanged. The new lcid is stored only after the table for it has been
		// loaded.
		if (newLId != AppContext.getInt("lcid", 0)) {
			Localizer.setLocale(newLId);
			AppContext.loadLanguages();
			AppContext.putInt("lcid", newLId);
		}
	}
}
