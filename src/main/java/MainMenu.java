/*
 * Builds the main menu from link and label items and turns each selection into a navigation step.
 * It pushes the settings, info, about or credits screens, or asks the Navigator host to exit,
 * start the quick action or show the memory view. The constructor and refreshMenu share
 * rebuildMenu, so the optional memory entry can be added later without creating a new screen.
 */
import java.util.Vector;

/**
 * Main menu screen with links to settings, information and other actions.
 */
final public class MainMenu extends FormScreen {
	private LinkItem settingsItem;
	private LinkItem infoItem;
	private LabelItem memoryItem;
	private LabelItem quickItem;
	private LabelItem aboutItem;
	private LabelItem creditsItem;
	private LabelItem exitItem;
	private Navigator host;
	
	public MainMenu(Navigator parent) {
		super(parent, AppContext.getString(1025), "", AppContext.getString(1285));
		host = parent;
		// Settings list
		settingsItem = new LinkItem(AppContext.getString(1026), 18);
		infoItem = new LinkItem(AppContext.getString(1027), 18);
		// Create menu options
		quickItem = new LabelItem(AppContext.getString(1028));
		quickItem.target = 42;
		memoryItem = new LabelItem(AppContext.getString(1029));
		aboutItem = new LabelItem(AppContext.getString(1030) + "...");
		creditsItem = new LabelItem(AppContext.getString(1041) + "...");
		exitItem = new LabelItem(AppContext.getString(1031));
		rebuildMenu(false);
	}
	
	private void rebuildMenu(boolean memory) {
		// Create menu items
		int selected = menu.index;
		Vector items = new Vector();
		items.addElement(settingsItem);
		items.addElement(infoItem);
		items.addElement(quickItem);
		// The memory entry appears when the caller asks for it or when mem_first is nonzero. With
		// memory false and mem_first 0, the list holds six items.
		if (memory || AppContext.getInt("mem_first", 0) != 0) items.addElement(memoryItem);
		items.addElement(aboutItem);
		items.addElement(creditsItem);
		items.addElement(exitItem);
		// Set menu items
		menu.setItems(items);
		menu.repeating = false;
		menu.onTick();
		menu.setIndex(selected);
	}
	
	public void refreshMenu(boolean memory) {
		rebuildMenu(memory);
	}
	
	public void onAction(Object itemObject) {
		super.onAction(itemObject);
		if (itemObject instanceof MenuItem) {
			if (itemObject == exitItem) {
				host.exit();
			} else
			if (itemObject == settingsItem) {
				push(new GeneralSettingsScreen(host, this));
			} else
			if (itemObject == infoItem) {
				push(new AboutScreen(this));
			} else
			if (itemObject == quickItem) {
				host.startQuick(true);
			} else
			if (itemObject == memoryItem) {
				host.showMemory(true);
			// Show about information
			} else
			if (itemObject == aboutItem) {
				push(new MessageScreen(this,
					AppContext.getString(1030),
					AppInfo.describe()
				));
			// Show version and credits text
			} else
			if (itemObject == creditsItem) {
				push(new MessageScreen(this,
					AppContext.getString(1041),
					AppContext.getString(0) + " " + AppContext.getVersion() + "\n" +
					AppContext.getString(1043) + "\n" +
					AppContext.getString(1042))
				);
			}
		}
	}
}
