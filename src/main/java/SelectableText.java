import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Editable text menu item which displays a text cursor
 * that signifies the current insertion point.
 */
final public class SelectableText extends LabelItem {
	private int selStart;
	private int selLength;
	
	public SelectableText(String text) {
		super(text);
		// Kept for paintSelection(), which draws this.text itself.
		this.text = text;
		selStart = 0;
		selLength = 0;
	}
	
	/**
	 * Sets the current editor selection range, which begins at
	 * the index 'start' and continues for 'length' characters.
	 */
	public final void setSelection(int start, int length) {
		selStart = start;
		selLength = length;
	}
	
	public final boolean isEditable() {
		return true;
	}
	
	public final void paintSelection(Graphics g, TextLine line, int x, int y, int lineIndex) {
		int height = line.lineHeight;
		// Draw item string
		g.drawString(this.text, 1 + x, y, 0);
		if (selLength > 0) {
			Font font = g.getFont();
			// Underlines the selection on the bottom row of the line. When it runs past the end of
			// the text, as with a cursor placed at the end, a fixed 6-pixel width is used.
			int start = font.substringWidth(this.text, 0, selStart);
			int width = 6;
			if (selStart + selLength <= this.text.length()) {
				width = font.substringWidth(this.text, selStart, selLength);
			}
			g.drawLine(1 + x + start, (y + height) - 1, (1 + x + start) + width, (y + height) - 1);
		}
	}
}
