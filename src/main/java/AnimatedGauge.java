import javax.microedition.lcdui.Graphics;

/**
 * Widget which draws a frame from the shared frame table and can
 * animate through a range of frames and pulse its scale.
 */
final public class AnimatedGauge extends RepeatingWidget {
	/** Current frame being displayed. */
	public int frame;
	/** Scale as a percent of original size. */
	private int scalePercent;
	private int fromFrame;
	private int toFrame;
	private int minScale;
	private int maxScale;
	private int scaleStep;
	
	public AnimatedGauge(BaseCanvas owner, int x, int y, int width, int height, int value) {
		super(owner, x, y, width, height);
		// Initialize state
		frame = value;
		scalePercent = 100;
		shrinkToFit = true;
	}
	
	public AnimatedGauge(BaseCanvas owner) {
		this(owner, 0, 0, 0, 0, 0);
	}
	
	/**
	 * Draws the current frame scaled and advances the animation.
	 */
	public final void paint(Graphics g) {
		synchronized (g) {
			// Scale image offset
			int scaleX = (width >> 1) * (100 - scalePercent) / 100;
			int scaleY = (height >> 1) * (100 - scalePercent) / 100;
			// Scale image size relative to widget
			int scaleW = (width * scalePercent) / 100;
			int scaleH = (height * scalePercent) / 100;
			// Draw current image
			drawFrame(g, frame, scaleX, scaleY, scaleW, scaleH);
			// Advance the animation
			stepAnimation();
		}
	}
	
	/**
	 * Sets the frame displayed in the animated gauge.
	 */
	public final void setFrame(int value) {
		// Frames past the table fall back to the first one
		if (value >= frameTable.length) value = 0;
		frame = value;
		requestRepaint();
	}
	
	/**
	 * Animates between the two given frames using a repeat that
	 * fires every specified interval.
	 */
	public final void animateBetween(int fromFrame, int toFrame, int interval) {
		this.fromFrame = fromFrame;
		this.toFrame = toFrame;
		// Start the animation
		this.frame = fromFrame;
		// An interval of 0 or less leaves the repeat settings as they were. Nothing starts until
		// startRepeat() is called.
		if (interval > 0) {
			repeating = true;
			this.interval = interval;
		}
	}
	
	/**
	 * Sets the image scale factors that result in a pulse animation.
	 */
	public final void setScaleRange(int initialPercent, int minPercent, int maxPercent, int percentPerTick) {
		minScale = minPercent;
		maxScale = maxPercent;
		scalePercent = initialPercent;
		// The step is added to the percentage on each paint. 0 turns pulsing off.
		scaleStep = percentPerTick;
	}
	
	public final void onTick() {
		// Repeat handler
		requestRepaint();
	}
	
	/**
	 * Advances the frame scale factor and frame value according to
	 * the current state of the animation properties.
	 */
	private void stepAnimation() {
		// Equal frames keep the image still. Otherwise the frame loops back to fromFrame: 2 to 4
		// shows 2, 3, 4, 2, ...
		if (fromFrame != toFrame) {
			if (fromFrame < toFrame) {
				frame++;
				if (frame > toFrame) frame = fromFrame;
			} else {
				frame--;
				if (frame < toFrame) frame = fromFrame;
			}
		}
		// Calculate scale parameters
		if (scaleStep != 0) {
			scalePercent += scaleStep;
			// Bounces at the limits. With min 80, max 100 and step 15 from 90, the sequence is 100
			// (reversed), 85, 80 (reversed), 95.
			if (scalePercent > maxScale) {
				scalePercent = maxScale;
				scaleStep = -scaleStep;
			} else
			if (scalePercent < minScale) {
				scalePercent = minScale;
				scaleStep = -scaleStep;
			}
		}
	}
}
