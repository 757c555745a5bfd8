import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: starts the program with the track list as the root
 * screen and the main menu opened over it.
 */
final public class AppMidlet extends MIDlet {
	private Navigator navigator;
	
	protected void startApp() {
		if (navigator == null) {
			AppContext.init(this);
			navigator = new Navigator();
			AppContext.show(navigator);
			navigator.navigateTo(56);
		}
	}
	
	protected void pauseApp() {
	}
	
	protected void destroyApp(boolean unconditional) {
		AppContext.save();
	}
}
