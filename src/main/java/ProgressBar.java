import javax.microedition.lcdui.Graphics;

/**
 * Implements a simple progress bar display. The components current value
 * is drawn relative to the range between its minimum and maximum values.
 */
final public class ProgressBar extends Widget {
	/** Current progress value. */
	private int value = 0;
	/** Current minimum value. */
	private int minValue = 0;
	/** Current maximum value. */
	private int maxValue = 0;
	
	public ProgressBar(BaseCanvas owner, int x, int y, int width, int height) {
		super(owner, x, y, width, height);
		value = minValue = 0;
		maxValue = 100;
	}
	
	public ProgressBar(BaseCanvas owner) {
		this(owner, 0, 0, 0, 0);
	}
	
	/**
	 * Draws a filled rectangle which represents the value as a
	 * part of the full range.
	 */
	public final void paint(Graphics g) {
		synchronized (g) {
			// Bar width in proportion to the range. A value of 25 in 0 to 100 with a width of 80
			// fills 20 pixels.
			int barWidth = (value * width) / (maxValue - minValue);
			g.fillRect(0, 0, barWidth, height);
		}
	}
	
	/**
	 * Sets the progress bar display value.
	 */
	public final void setValue(int value) {
		this.value = value;
		requestRepaint();
	}
}
