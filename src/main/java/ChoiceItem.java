/**
 * Menu item which allows to choose an item from a predefined list.
 */
final public class ChoiceItem extends MenuItem {
	/** Item title. */
	public String title;
	/** List of labels. */
	public String[] labels;
	/** List of values. */
	public int[] values;
	/** Currently selected label. */
	public int selectedIndex;
	
	public ChoiceItem(String title, String[] labels, int[] values, int index) {
		this.title = title;
		this.labels = labels;
		this.values = values;
		// Holds a stored value until updateIndex() turns it into a list position.
		this.selectedIndex = index;
		// values must be ascending and at least as long as labels.
		if (this.values != null) updateIndex();
	}
	
	/**
	 * Determines the label index currently associated with a given value.
	 */
	private void updateIndex() {
		// The position whose value is equal, or whose range [values[i], values[i+1]) holds the
		// value. With values {0,5,15,30,60,120,300}, 20 maps to 2. 500 matches nothing and is
		// clamped to 6, and -1 is clamped to 0.
		for (int i = 0; i < this.labels.length; i++) {
			// Check if value matches label index
			if (values[i] == selectedIndex || (i < labels.length - 1
				&& (selectedIndex >= values[i] && selectedIndex < values[i + 1])))
			{
				selectedIndex = i;
				break;
			}
		}
		if (selectedIndex >= this.labels.length) selectedIndex = this.labels.length - 1;
		if (selectedIndex < 0) selectedIndex = 0;
	}
	
	public final boolean onKey(int keyCode, Widget menu) {
		boolean changed = false;
		// Left and right keys cycle through the labels
		if (keyCode == -2) {
			selectedIndex--;
			if (this.selectedIndex < 0) selectedIndex = this.labels.length - 1;
			changed = true;
		} else
		if (keyCode == -5) {
			selectedIndex++;
			if (this.selectedIndex >= this.labels.length) selectedIndex = 0;
			changed = true;
		}
		// Any change notifies the owner with this item as the action.
		if (changed) menu.owner.onAction(this);
		return changed;
	}
	
	public final boolean isSelectable() {
		return true;
	}
	
	public final int getValue() {
		if (values != null) {
			return values[this.selectedIndex];
		}
		// Without values, 0 is always returned.
		return 0;
	}
	
	public final void setValue(int value) {
		if (values != null) {
			// Takes a value, not a position, and converts it the same way as the constructor.
			this.selectedIndex = value;
			updateIndex();
		}
	}
	
	/**
	 * Returns the value of this menu item as a string.
	 */
	public final String getDisplayText() {
		return title + " < " + labels[this.selectedIndex] + " >";
	}
}
