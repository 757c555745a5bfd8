/**
 * Menu item which opens another screen, drawn with an icon at its end.
 */
final public class LinkItem extends LabelItem {
	/** Frame of the icon in the frame table. */
	public int icon;
	
	public LinkItem(String text, int icon) {
		super(text);
		this.icon = icon;
	}
}
