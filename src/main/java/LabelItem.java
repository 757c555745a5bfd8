/**
 * Selectable menu item showing a text.
 */
public class LabelItem extends MenuItem {
	public String text;
	/** Screen that Navigator.navigateTo() opens for this item. */
	public int target;
	
	public LabelItem(String text) {
		this.text = text;
	}
	
	public String getDisplayText() {
		return text;
	}
	
	public boolean isSelectable() {
		return true;
	}
}
