import javax.microedition.lcdui.Graphics;

/**
 * Row of a menu list.
 */
public abstract class MenuItem {
	/**
	 * Returns the text shown for this item.
	 */
	public abstract String getDisplayText();
	
	public boolean isSelectable() {
		return false;
	}
	
	/**
	 * Editable items paint themselves through paintSelection().
	 */
	public boolean isEditable() {
		return false;
	}
	
	/**
	 * Handles a key for this item, returns whether it changed.
	 */
	public boolean onKey(int keyCode, Widget menu) {
		return false;
	}
	
	public void paintSelection(Graphics g, TextLine line, int x, int y, int lineIndex) {
		// Only editable items paint themselves.
	}
}
