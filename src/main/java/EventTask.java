import java.util.TimerTask;

/**
 * Timer task which forwards a scheduled event to its canvas.
 */
final public class EventTask extends TimerTask {
	private final BaseCanvas host;
	private Object payload;
	private int eventId;
	
	public EventTask(final BaseCanvas host, final int eventId, final Object payload) {
		this.host = host;
		this.eventId = eventId;
		this.payload = payload;
	}
	
	public final void run() {
		// Calculate event timing
		long time = System.currentTimeMillis();
		// How late this run is, in milliseconds. For example, scheduled at 1000 and run at 1012
		// gives 12.
		long offset = time - this.scheduledExecutionTime();
		// Forward event to handler
		this.host.dispatchEvent(this.eventId, offset, this.payload);
	}
}
