/*
 * Shows a two-row layout with an animated icon beside the track title and a progress gauge beside
 * the author, plus a three-entry menu. The back and light entries navigate by their target
 * numbers, and close marks the screen as closing. Track data arrives through showTrackInfo and
 * setProgress, and requestShow defers a parent refresh to the next showNotify. Each key press may
 * also flash the backlight.
 */
import java.util.Hashtable;
import java.util.Vector;

/**
 * Screen showing the title and author of the current track together
 * with an animated icon, a progress gauge and a short menu.
 */
final public class PlayerScreen extends BaseScreen {
	/**
	 * This field is initialized before the constructor body runs, so AppContext.init must already
	 * have loaded the string table.
	 */
	private LabelItem backItem = new LabelItem(AppContext.getString(1793));
	private LabelItem lightItem;
	private LabelItem closeItem;
	private AnimatedGauge progressGauge;
	private TextLabel authorField;
	private TextLabel titleField;
	private boolean refreshPending;
	
	public PlayerScreen(Navigator parent) {
		super(parent);
		// Create menu items
		backItem.target = 56;
		lightItem = new LabelItem(AppContext.getString(1794));
		lightItem.target = 48;
		closeItem = new LabelItem(AppContext.getString(1795));
		closeItem.target = 42;
		// Populate menu
		Vector items = new Vector();
		items.addElement(backItem);
		items.addElement(lightItem);
		items.addElement(closeItem);
		setItems(items);
		// Set colors
		int colorScheme = AppContext.getInt("ls_colors", 0);
		// Only schemes 0 and 1 set colors. Any other stored value, such as the 2 that
		// SettingsScreen offers, leaves backgroundColor and textColor unchanged.
		if (colorScheme == 0) {
			backgroundColor = 0xffffff;
			textColor = 0x000000;
		} else
		if (colorScheme == 1) {
			backgroundColor = 0x000000;
			textColor = 0xffffff;
		}
	}
	
	public void buildLayout() {
		// Create widgets
		Layout l = layout.split(4);
		AnimatedGauge icon = new AnimatedGauge(this);
		icon.setFrame(24);
		addWidget(icon, l, icon.lineHeight, 0);
		titleField = new TextLabel(this, "");
		addWidget(titleField, l);
		l = layout.split(4);
		progressGauge = new AnimatedGauge(this);
		addWidget(progressGauge, l, progressGauge.lineHeight, 0);
		authorField = new TextLabel(this, "");
		addWidget(authorField, l);
		
		super.buildLayout();
	}
	
	public void setProgress(int percent) {
		// The percent is used directly as a frame index, and AnimatedGauge.setFrame shows frame 0
		// for any value at or past the end of its frame table.
		progressGauge.setFrame(percent);
	}
	
	public void showTrackInfo(Hashtable info) {
		if (info != null) {
			authorField.setText((String) info.get("author"));
			titleField.setText((String) info.get("title"));
			authorField.requestRepaint();
			titleField.requestRepaint();
		}
	}
	
	public void onAction(Object item) {
		super.onAction(item);
		if (item == closeItem) {
			setClosing(true);
		} else
		if (item == backItem || item == lightItem) {
			Navigator p = (Navigator) getParentScreen();
			LabelItem i = (LabelItem) item;
			dismiss();
			p.navigateTo(i.target);
		}
	}
	
	public void requestShow() {
		refreshPending = true;
	}
	
	public void showNotify() {
		super.showNotify();
		if (refreshPending) getParentScreen().refresh();
		refreshPending = false;
	}
	
	public void keyPressed(int keyCode) {
		super.keyPressed(keyCode);
		// Flash on key press
		int flashTime = AppContext.getInt("ls_backlight", 0);
		// A stored value of 0, which the first backlight label saves, turns the flash off.
		if (flashTime > 0) {
			getParentScreen().flashBacklight(flashTime);
		}
	}
}
