import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * Manages the application's midlet and display instances and gives
 * static access to the settings and localized strings.
 */
final public class AppContext {
	private static MIDlet midlet;
	private static Display display;
	private static DefaultSettings settings;
	private static Localizer locale;

	public static final void init(MIDlet parent) {
		AppContext.midlet = parent;
		// Initialize display
		display = Display.getDisplay(midlet);
		// Load saved settings
		settings = new DefaultSettings();
		// The saved record is loaded first, and the resource string tables are then read into the
		// same store.
		settings.load();
		// Initialize string table from resources
		InputStream in = midlet.getClass().getResourceAsStream("/res.sht");
		settings.readFrom(in);
		// The locale is set from the loaded "lcid" before the Localizer is built and its tables
		// are loaded.
		Localizer.setLocale(settings.getInt("lcid", 0));
		locale = new Localizer();
		loadLanguages();
	}

	/**
	 * Convenience method for destroying this midlet.
	 */
	public static final void exit() {
		// MIDP does not call destroyApp() after notifyDestroyed(), and no settings are written
		// here.
		midlet.notifyDestroyed();
	}

	/**
	 * Returns the version number of this application.
	 */
	public static final String getVersion() {
		// MIDP returns null when the attribute is absent.
		return midlet.getAppProperty("MIDlet-Version");
	}

	/**
	 * Sets a new active display interface.
	 */
	public static final void show(Displayable disp) {
		display.setCurrent(disp);
	}

	/**
	 * Invokes the given runnable to be run in the event thread
	 * at an arbitrary later time.
	 */
	public static final void invokeLater(Runnable object) {
		display.callSerially(object);
	}

	/**
	 * Convenience method for retrieving settings from database.
	 */
	public static final Object get(Object key) {
		return settings.get(key);
	}

	public static final int getInt(String key, int base) {
		// base is returned when the key is not stored.
		return settings.getInt(key, base);
	}

	/**
	 * Convenience method for storing a setting in database.
	 */
	public static final Object put(Object key, Object value) {
		return settings.put(key, value);
	}

	public static final void putInt(String key, int value) {
		settings.putInt(key, value);
	}

	public static final void save() {
		settings.save();
	}

	/**
	 * Flashes the backlight on the device for given number of milliseconds.
	 */
	public static final boolean flashBacklight(int duration) {
		// MIDP returns false when the backlight cannot be controlled.
		return display.flashBacklight(duration);
	}

	public static final void loadLanguages() {
		// Both arrays come from the store, filled by the resource read in init().
		Integer[] ids = (Integer[]) settings.get("_langs");
		String[] lngs = (String[]) settings.get("_lngtbl");
		locale.setTable(ids, lngs);
	}

	public static final String getString(int stringId) {
		return locale.lookup(stringId);
	}
	public static final void sortStrings(String[] strings) {
		// Sorts in place, in ascending compareTo order. A null array or one with fewer than two
		// entries is returned untouched, and null elements throw.
		if (strings == null || strings.length <= 1) return;
		for (int i = 0; i < strings.length; i++) {
			for (int j = i + 1; j < strings.length; j++) {
				if (strings[i].compareTo(strings[j]) > 0) {
					String temp = strings[i];
					strings[i] = strings[j];
					strings[j] = temp;
				}
			}
		}
	}
}
