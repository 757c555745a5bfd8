import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base class of the rectangular components drawn on a canvas.
 */
public class Widget {
	/** Side of one square frame in the frame strip. */
	private static int frameSize;
	/** Frames cut from the image strip, as ARGB pixels. */
	public static final int[][] frameTable = loadFrames();
	public BaseCanvas owner;
	public int x;
	public int y;
	public int width;
	public int height;
	public Font font = Font.getDefaultFont();
	public int lineHeight = font.getHeight();
	/** Font style used by drawText. */
	public int style;
	/** Whether the height is cut to one line when laid out. */
	public boolean shrinkToFit;
	
	public Widget(BaseCanvas owner, int x, int y, int width, int height) {
		this.owner = owner;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
	
	private static int[][] loadFrames() {
		try {
			Image strip = Image.createImage("/frames.png");
			frameSize = strip.getHeight();
			int[][] frames = new int[strip.getWidth() / frameSize][frameSize * frameSize];
			for (int i = 0; i < frames.length; i++) {
				strip.getRGB(frames[i], 0, frameSize, i * frameSize, 0, frameSize, frameSize);
			}
			return frames;
		} catch (IOException e) {
			return new int[0][];
		}
	}
	
	/**
	 * Draws a frame of the frame table scaled to the given size.
	 */
	public static final void drawFrame(Graphics g, int frame, int x, int y, int w, int h) {
		if (w <= 0 || h <= 0) return;
		int[] src = frameTable[frame];
		int[] dst = new int[w * h];
		for (int j = 0; j < h; j++) {
			for (int i = 0; i < w; i++) {
				dst[j * w + i] = src[(j * frameSize / h) * frameSize + i * frameSize / w];
			}
		}
		g.drawRGB(dst, 0, w, x, y, w, h, true);
	}
	
	/**
	 * Draws left aligned text in the given font style.
	 */
	public static final void drawText(Widget w, Graphics g, String text, int x, int y, int width, int height, int style) {
		g.setFont(Font.getFont(w.font.getFace(), style, w.font.getSize()));
		g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
	}
	
	public void paint(Graphics g) {
		// Plain widgets draw nothing.
	}
	
	public final void requestRepaint() {
		owner.repaint(x, y, width, height);
	}
	
	/**
	 * Fits the widget to its content after it was placed or changed.
	 */
	public final void relayout() {
		if (shrinkToFit && height > lineHeight) height = lineHeight;
	}
	
	public void handleEvent(int eventType, long eventOffset) {
		// Widgets take no events unless they override this.
	}
}
