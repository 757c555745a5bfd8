import java.util.Timer;

/**
 * Widget which supports repeating events, which can be started or stopped.
 */
public class RepeatingWidget extends Widget {
	/** Repeat interval.*/
	public int interval;
	/** Whether event is repeating or not. */
	public boolean repeating;
	/** Timer driving the repeat. */
	private Timer timer;
	
	public RepeatingWidget(BaseCanvas owner, int x, int y, int width, int height) {
		super(owner, x, y, width, height);
	}
	
	public final void startRepeat() {
		if (this.repeating) {
			// The first delay and the period are both the interval. Calling onTick() at once means
			// the first tick does not wait a full interval. Nothing is scheduled unless repeating
			// is set.
			this.timer = this.owner.scheduleEvent(this.timer, -400451327, this.interval, this.interval, this);
			this.onTick();
		}
	}
	
	public final void stopRepeat() {
		this.timer = this.owner.cancelEvent(this.timer);
	}
	
	public final void handleEvent(final int eventType, final long eventOffset) {
		// Only the repeat event goes to onTick(). Every other event type goes to Widget.
		if (eventType == -400451327) {
			this.onTick();
		} else {
			super.handleEvent(eventType, eventOffset);
		}
	}
	
	/**
	 * Callback method to be implemented to receive repeating tick events.
	 */
	public void onTick() {
		// Default does nothing.
	}
}
