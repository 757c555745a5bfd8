/**
 * Screen with a title row, a menu and soft key labels at the bottom.
 * The left soft key works as SELECT and the right one goes back.
 */
public class FormScreen extends BaseScreen {
	private String title;
	private String leftSoft;
	private String rightSoft;
	
	public FormScreen(BaseCanvas parent, String title, String leftSoft, String rightSoft) {
		super(parent);
		this.title = title;
		this.leftSoft = leftSoft;
		this.rightSoft = rightSoft;
	}
	
	public FormScreen(BaseCanvas parent, String title) {
		this(parent, title, AppContext.getString(1284), AppContext.getString(1285));
	}
	
	public void buildLayout() {
		int h = menu.lineHeight;
		addWidget(new TextLabel(this, title), new Layout(0, 0, getWidth(), h));
		Layout soft = new Layout(0, getHeight() - h, getWidth(), h);
		addWidget(new TextLabel(this, leftSoft), soft, getWidth() / 2, 0);
		TextLabel right = new TextLabel(this, rightSoft);
		right.alignment = 2;
		addWidget(right, soft);
		layout.y += h;
		layout.height -= 2 * h;
		super.buildLayout();
	}
	
	public void keyPressed(int keyCode) {
		if (handleKey(keyCode)) return;
		if (keyCode == -22) {
			dismiss();
		} else {
			super.keyPressed(keyCode == -21 ? -20 : keyCode);
		}
	}
	
	/**
	 * Lets a screen take a key before the menu does. Returns whether it did.
	 */
	public boolean handleKey(int keyCode) {
		return false;
	}
	
	/**
	 * Called when the screen is left, to store its values.
	 */
	public void saveSettings() {
		// Screens with values override this.
	}
	
	public void dismiss() {
		saveSettings();
		super.dismiss();
	}
}
