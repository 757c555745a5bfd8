/**
 * Screen with the help text.
 */
final public class HelpScreen extends MessageScreen {
	public HelpScreen(BaseCanvas parent) {
		super(parent, AppContext.getString(1075), AppContext.getString(1047));
	}
}
