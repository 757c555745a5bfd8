import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Screen which lays out and paints widgets, opens child screens
 * and schedules widget events.
 */
public class BaseCanvas extends Canvas {
	/** Space not yet given to widgets. */
	public Layout layout;
	public int backgroundColor = 0xffffff;
	public int textColor = 0x000000;
	private BaseCanvas parent;
	private Vector widgets = new Vector();
	
	public BaseCanvas(BaseCanvas parent) {
		this.parent = parent;
	}
	
	/**
	 * Returns the screen that opened this one, or null for the root.
	 */
	public final BaseCanvas getParentScreen() {
		return parent;
	}
	
	/**
	 * Shows a child screen over this one.
	 */
	public final void push(BaseCanvas child) {
		AppContext.show(child);
	}
	
	/**
	 * Shows the parent again and hands this screen to its onAction().
	 */
	public void dismiss() {
		if (parent != null) {
			AppContext.show(parent);
			parent.onAction(this);
		}
	}
	
	public void onAction(Object item) {
		// Screens override this to react to items and closed children.
	}
	
	/**
	 * Adds the widgets of the screen to the layout.
	 */
	public void buildLayout() {
		// The plain canvas has no widgets.
	}
	
	public final void rebuildScreen() {
		widgets.removeAllElements();
		layout = new Layout(0, 0, getWidth(), getHeight());
		buildLayout();
		repaint();
	}
	
	public final void addWidget(Widget w, Layout row) {
		addWidget(w, row, 0, 0);
	}
	
	/**
	 * Places a widget at the row's next free x. A width or height of 0
	 * takes the rest of the row's width or the row's height.
	 */
	public final void addWidget(Widget w, Layout row, int width, int height) {
		w.x = row.x + row.used;
		w.y = row.y;
		w.width = width == 0 ? row.width - row.used : width;
		w.height = height == 0 ? row.height : height;
		row.used += w.width;
		w.relayout();
		widgets.addElement(w);
	}
	
	protected void showNotify() {
		if (layout == null) rebuildScreen();
	}
	
	protected void paint(Graphics g) {
		int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
		g.setColor(backgroundColor);
		g.fillRect(cx, cy, cw, ch);
		for (int i = 0; i < widgets.size(); i++) {
			Widget w = (Widget) widgets.elementAt(i);
			g.setClip(cx, cy, cw, ch);
			g.clipRect(w.x, w.y, w.width, w.height);
			g.translate(w.x, w.y);
			g.setColor(textColor);
			g.setFont(w.font);
			w.paint(g);
			g.translate(-w.x, -w.y);
		}
	}
	
	public void refresh() {
		repaint();
	}
	
	/**
	 * Turns the backlight on for the given number of minutes.
	 */
	public final void flashBacklight(int minutes) {
		AppContext.flashBacklight(minutes * 60000);
	}
	
	/**
	 * Cancels the old timer and starts a new one that sends the event
	 * to the target widget after delay and then every period milliseconds.
	 */
	public final Timer scheduleEvent(Timer old, int eventId, int delay, int period, Object target) {
		cancelEvent(old);
		Timer timer = new Timer();
		timer.schedule(new EventTask(this, eventId, target), delay, period);
		return timer;
	}
	
	public final Timer cancelEvent(Timer timer) {
		if (timer != null) timer.cancel();
		return null;
	}
	
	public final void dispatchEvent(int eventId, long offset, Object payload) {
		((Widget) payload).handleEvent(eventId, offset);
	}
}
