/**
 * Describes the phone the program runs on.
 */
final public class AppInfo {
	private static final String[] KEYS = {
		"platform", "configuration", "profiles", "locale",
	};
	
	/**
	 * Returns the platform, configuration, profiles and locale, one per line.
	 */
	public static final String describe() {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < KEYS.length; i++) {
			if (i > 0) text.append('\n');
			text.append(KEYS[i]).append(": ").append(System.getProperty("microedition." + KEYS[i]));
		}
		return text.toString();
	}
}
