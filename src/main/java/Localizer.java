import java.util.Hashtable;

/**
 * Looks up the strings of the current language by number.
 */
final public class Localizer {
	/** Language chosen by setLocale(); 0 is the default. */
	private static int lcid;
	/** Strings of the current language by id. */
	private Hashtable strings = new Hashtable();
	
	public static final void setLocale(int lcid) {
		Localizer.lcid = lcid;
	}
	
	/**
	 * Keeps the strings of the current language from a table of
	 * "lcid:id=text" entries. An unknown language takes the first one.
	 */
	public final void setTable(Integer[] langs, String[] table) {
		int lang = langs[0].intValue();
		for (int i = 0; i < langs.length; i++) {
			if (langs[i].intValue() == lcid) lang = lcid;
		}
		String prefix = lang + ":";
		strings.clear();
		for (int i = 0; i < table.length; i++) {
			int eq = table[i].indexOf('=');
			if (table[i].startsWith(prefix) && eq > 0) {
				strings.put(table[i].substring(prefix.length(), eq), table[i].substring(eq + 1));
			}
		}
	}
	
	/**
	 * Returns the string with the given id, or "" when there is none.
	 */
	public final String lookup(int id) {
		String text = (String) strings.get(String.valueOf(id));
		return text == null ? "" : text;
	}
}
