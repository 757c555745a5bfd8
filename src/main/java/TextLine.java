import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Menu list showing one row per menu item, with the current row
 * highlighted and kept in view.
 */
final public class TextLine extends RepeatingWidget {
	/** Index of the current item. */
	public int index;
	private Vector items = new Vector();
	/** First row in view. */
	private int top;
	
	public TextLine(BaseCanvas owner) {
		super(owner, 0, 0, 0, 0);
	}
	
	/**
	 * Shows the given items with the first one current.
	 */
	public final void setItems(Vector items) {
		this.items = items;
		index = 0;
		requestRepaint();
	}
	
	public final void setIndex(int index) {
		if (index >= items.size()) index = items.size() - 1;
		this.index = index < 0 ? 0 : index;
		requestRepaint();
	}
	
	public final String currentText() {
		return ((MenuItem) items.elementAt(index)).getDisplayText();
	}
	
	public final void onTick() {
		requestRepaint();
	}
	
	public final void paint(Graphics g) {
		int rows = Math.max(1, height / lineHeight);
		if (index < top) top = index;
		if (index >= top + rows) top = index - rows + 1;
		for (int i = top; i < items.size() && i < top + rows; i++) {
			MenuItem item = (MenuItem) items.elementAt(i);
			int y = (i - top) * lineHeight;
			if (i == index) {
				g.fillRect(0, y, width, lineHeight);
				g.setColor(owner.backgroundColor);
			}
			if (item.isEditable()) {
				item.paintSelection(g, this, 0, y, i);
			} else {
				g.drawString(item.getDisplayText(), 1, y, Graphics.TOP | Graphics.LEFT);
			}
			if (item instanceof LinkItem) {
				drawFrame(g, ((LinkItem) item).icon, width - lineHeight, y, lineHeight, lineHeight);
			}
			g.setColor(owner.textColor);
		}
	}
	
	/**
	 * UP and DOWN move, SELECT hands a selectable item to the owner,
	 * and other keys go to the current item.
	 */
	public final void onKey(int keyCode) {
		if (items.size() == 0) return;
		MenuItem item = (MenuItem) items.elementAt(index);
		if (keyCode == -1) {
			setIndex(index - 1);
		} else
		if (keyCode == -6) {
			setIndex(index + 1);
		} else
		if (keyCode == -20) {
			if (item.isSelectable()) owner.onAction(item);
		} else
		if (item.onKey(keyCode, this)) {
			requestRepaint();
		}
	}
}
