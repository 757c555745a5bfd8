/**
 * Default settings store.
 */
final public class DefaultSettings extends PersistentStore {
	public DefaultSettings() {
		// Record store name used by load() and save().
		super("Options");
		// Defaults first; load() reads the saved record over them.
		populateDefaults();
	}
	
	/**
	 * Writes the sets of default settings.
	 */
	public final void populateDefaults() {
		// Default audio file extensions
		put("exts", new String[] {
			".mp3", ".mid", ".3gp", ".amp",
			".mp4", ".m4a", ".aac",
		});
		put("dirs", new String[] {
			"/a/mobile/audio",
			"/b/mobile/audio",
		});
		// Playlist file
		put("plmfl", "/a/integral.plm");
	}
}
