import java.util.Vector;

/**
 * Info screen: name and version, screen size and memory.
 */
final public class AboutScreen extends FormScreen {
	public AboutScreen(BaseCanvas parent) {
		super(parent, AppContext.getString(1027));
		Runtime r = Runtime.getRuntime();
		Vector items = new Vector();
		items.addElement(new LabelItem(AppContext.getString(0) + " " + AppContext.getVersion()));
		items.addElement(new LabelItem(AppContext.getString(1046) + ": " + getWidth() + "x" + getHeight()));
		items.addElement(new LabelItem(memoryLine(1044, r.freeMemory())));
		items.addElement(new LabelItem(memoryLine(1045, r.totalMemory())));
		setItems(items);
	}
	
	/**
	 * Returns a labelled amount of memory in KB.
	 */
	public static final String memoryLine(int stringId, long bytes) {
		return AppContext.getString(stringId) + ": " + bytes / 1024 + " KB";
	}
}
