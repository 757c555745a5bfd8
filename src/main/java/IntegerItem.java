/**
 * Menu item holding a number that left and right keys change.
 */
final public class IntegerItem extends MenuItem {
	public String title;
	public int value;
	private int step;
	
	public IntegerItem(String title, int step) {
		this.title = title;
		this.step = step;
	}
	
	public final boolean onKey(int keyCode, Widget menu) {
		if (keyCode == -2) {
			value = Math.max(0, value - step);
		} else
		if (keyCode == -5) {
			value += step;
		} else {
			return false;
		}
		menu.owner.onAction(this);
		return true;
	}
	
	public final String getDisplayText() {
		return title + " < " + value + " >";
	}
}
