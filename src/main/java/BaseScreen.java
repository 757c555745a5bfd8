import java.util.Vector;

/**
 * Screen with a menu list that takes its keys.
 */
public class BaseScreen extends BaseCanvas {
	public TextLine menu;
	
	public BaseScreen(BaseCanvas parent) {
		super(parent);
		menu = new TextLine(this);
	}
	
	public final void setItems(Vector items) {
		menu.setItems(items);
	}
	
	/**
	 * Gives the menu the rest of the layout.
	 */
	public void buildLayout() {
		addWidget(menu, layout);
	}
	
	public void keyPressed(int keyCode) {
		menu.onKey(keyCode);
	}
	
	public final void setClosing(boolean closing) {
		if (closing) dismiss();
	}
}
