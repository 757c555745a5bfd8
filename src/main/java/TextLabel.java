import javax.microedition.lcdui.Graphics;

/**
 * Widget which displays a single line of text.
 */
final public class TextLabel extends Widget {
	/** Horizontal alignment of text: 0 left, 1 center, 2 right. */
	public int alignment = 0;
	/** Text to be drawn in label. */
	public String text;
	
	public TextLabel(final BaseCanvas owner, final int x, final int y, final int width, final int height, final String text) {
		super(owner, x, y, width, height);
		setText(text);
		// Set after setText(), which has already called relayout().
		shrinkToFit = true;
	}
	
	public TextLabel(final BaseCanvas owner, final String text) {
		this(owner, 0, 0, 0, 0, text);
	}
	
	public final void paint(Graphics g) {
		synchronized (g) {
			// Alignment 0 draws through Widget.drawText with the style. 1 and 2 anchor at half the
			// width or at the last pixel column. Any other value draws nothing.
			if (alignment == 0)
				Widget.drawText(this, g, text, 0, 0, 0, 0, style);
			else
			if (alignment == 1)
				g.drawString(text, width >> 1, 0, Graphics.HCENTER | Graphics.TOP);
			else
			if (alignment == 2)
				g.drawString(text, width - 1, 0, Graphics.RIGHT | Graphics.TOP);
		}
	}
	
	/**
	 * Sets the labels displayed text.
	 */
	public final void setText(String text) {
		// null becomes "", so paint() and getTextWidth() never get a null string.
		if (text == null) text = "";
		this.text = text;
		// The text width changes with the text, so layout is redone before the repaint.
		relayout();
		requestRepaint();
	}
	
	/**
	 * Returns the width of the label's text.
	 */
	public final int getTextWidth() {
		return font.stringWidth(text);
	}
	
	/**
	 * Returns the height of the label's text.
	 */
	public final int getTextHeight() {
		return lineHeight;
	}
}
