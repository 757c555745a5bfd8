import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

/**
 * Root screen listing the audio files of the folders in the settings.
 * It opens the player, the main menu and the player's settings.
 */
final public class Navigator extends FormScreen {
	/** Folder of each track, matched by position to the menu items. */
	private Vector folders = new Vector();
	private PlayerScreen player;
	
	public Navigator() {
		super(null, AppContext.getString(0), AppContext.getString(1284), AppContext.getString(1025));
		String[] dirs = (String[]) AppContext.get("dirs");
		String[] exts = (String[]) AppContext.get("exts");
		Vector items = new Vector();
		for (int d = 0; d < dirs.length; d++) {
			Vector found = new Vector();
			try {
				FileConnection fc = (FileConnection) Connector.open("file://" + dirs[d] + "/", Connector.READ);
				try {
					for (Enumeration e = fc.list(); e.hasMoreElements();) {
						String name = (String) e.nextElement();
						for (int i = 0; i < exts.length; i++) {
							if (name.toLowerCase().endsWith(exts[i].toLowerCase())) {
								found.addElement(name);
								break;
							}
						}
					}
				} finally {
					fc.close();
				}
			} catch (Exception e) {
				// A missing or unreadable folder is skipped.
			}
			String[] names = new String[found.size()];
			found.copyInto(names);
			AppContext.sortStrings(names);
			for (int i = 0; i < names.length; i++) {
				items.addElement(new LabelItem(names[i]));
				folders.addElement(dirs[d]);
			}
		}
		setItems(items);
	}
	
	/**
	 * Opens the screen of an item's target: 42 the player, 48 the
	 * player's settings, 56 the main menu.
	 */
	public void navigateTo(int target) {
		if (target == 42) {
			startQuick(true);
		} else
		if (target == 48) {
			push(new SettingsScreen(this));
		} else
		if (target == 56) {
			push(new MainMenu(this));
		}
	}
	
	/**
	 * Opens the player on the current track, or on the first one.
	 */
	public void startQuick(boolean fromStart) {
		if (fromStart) menu.setIndex(0);
		player = new PlayerScreen(this);
		player.requestShow();
		push(player);
	}
	
	/**
	 * Gives the player the current track.
	 */
	public void refresh() {
		if (player == null || folders.size() == 0) return;
		String name = menu.currentText();
		String dir = (String) folders.elementAt(menu.index);
		Hashtable info = new Hashtable();
		info.put("title", name.substring(0, name.lastIndexOf('.')));
		info.put("author", dir.substring(dir.lastIndexOf('/') + 1));
		player.showTrackInfo(info);
		player.setProgress((menu.index + 1) * 100 / folders.size());
	}
	
	public void showMemory(boolean collect) {
		if (collect) System.gc();
		Runtime r = Runtime.getRuntime();
		push(new MessageScreen(this, AppContext.getString(1029),
			AboutScreen.memoryLine(1044, r.freeMemory()) + "\n" + AboutScreen.memoryLine(1045, r.totalMemory())));
	}
	
	public void exit() {
		AppContext.save();
		AppContext.exit();
	}
	
	public void onAction(Object item) {
		super.onAction(item);
		if (item instanceof LabelItem) startQuick(false);
	}
	
	/**
	 * The right soft key opens the main menu.
	 */
	public boolean handleKey(int keyCode) {
		if (keyCode == -22) navigateTo(56);
		return keyCode == -22;
	}
}
