import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * Implements text input using T9 technique, allowing single key
 * presses to select from multiple characters.
 */
final public class T9TextInput extends FormScreen {
	/** Current edited text */
	public String text;
	/** Current position in text */
	private int cursorPos;
	/** Whether character choosing step is in progress */
	private boolean choosing;
	/** Whether input mode is currently uppercase */
	private boolean uppercase;
	/** Active input key for original key press */
	private int currentKey;
	/** Key character matrix */
	private static final char[][] keyChars = {
		{ ' ', '0' },
		{ '.', '?', '!', ',', '@', '\'', '-', '_',
	      ':', ';', '(', ')', '&', '"', '~', '1',
	      '0', '$', '+', '*', '/', '\\', '[', ']',
	      '=', '>', '<', '#' },
	    { 'A', 'B', 'C', '2' },
	    { 'D', 'E', 'F', '3' },
	    { 'G', 'H', 'I', '4' },
	    { 'J', 'K', 'L', '5' },
	    { 'M', 'N', 'O', '6' },
	    { 'P', 'Q', 'R', 'S', '7' },
	    { 'T', 'U', 'V', '8' },
	    { 'W', 'X', 'Y', 'Z', '9' },
	};
	
	public T9TextInput(BaseCanvas parent, String text) {
		super(parent, AppContext.getString(1541));
		// Initialize editor
		menu.setItems(new Vector());
		menu.repeating = false;
		// -1 means the cursor is not placed yet, and the first setText() moves it to the end of
		// the text.
		cursorPos = -1;
		uppercase = true;
		// Left and right in choosing mode cycle from this key.
		currentKey = Canvas.KEY_NUM1;
		choosing = false;
		// Set input text
		setText(text);
	}
	
	public void onAction(Object item) {
		super.onAction(item);
		// Selecting an entry either commits the chosen character or
		// enters character selection mode
		if (item instanceof SelectableText) {
			if (choosing) {
				// The chosen item's text already contains the new character, so the cursor moves
				// past it.
				cursorPos++;
				setText(((SelectableText) item).text);
				choosing = false;
			} else {
				showCharacterChoices(currentKey);
			}
		}
	}
	
	public void saveSettings() {
		// Commit the pending character choice
		if (choosing) {
			// Leaving while choosing keeps the highlighted candidate as the text, without moving
			// the cursor.
			setText(menu.currentText());
		}
	}
	
	private void showCharacterChoices(int num) {
		int keyIndex = num - Canvas.KEY_NUM0;
		// Check for valid index
		if (keyIndex < keyChars.length) {
			// The row is the key code minus KEY_NUM0, and each row ends with its own digit.
			char[] k = keyChars[keyIndex];
			Vector chars = new Vector();
			// Create an item for each character
			for (int i = 0; i < k.length; i++) {
				String text = "" + k[i];
				if (!uppercase) text = text.toLowerCase();
				// Add inputted string to text
				text = this.text.substring(0, cursorPos) + text + this.text.substring(cursorPos);
				SelectableText item = new SelectableText(text);
				// The inserted character is highlighted as a one-character selection.
				item.setSelection(cursorPos, 1);
				chars.addElement(item);
			}
			// Show the choices in the menu
			choosing = true;
			menu.setItems(chars);
			menu.requestRepaint();
			currentKey = num;
		}
	}
	
	private void setText(String text) {
		this.text = text;
		// Place cursor at end if not set yet
		if (cursorPos == -1) cursorPos = this.text.length();
		Vector t = new Vector();
		// Create a selectable text item for editable string
		SelectableText item = new SelectableText(this.text);
		item.setSelection(cursorPos, 1);
		t.addElement(item);
		menu.setItems(t);
		menu.requestRepaint();
	}
	
	public boolean handleKey(int keyCode) {
		if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
			if (!choosing) {
				// Start choosing characters
				showCharacterChoices(keyCode);
			} else
			if (keyCode == Canvas.KEY_NUM0) {
				// Toggle uppercase/lowercase
				uppercase = !uppercase;
				// Rebuilding the same key's choices keeps the highlighted position, so the same
				// letter flips case.
				int index = menu.index;
				showCharacterChoices(currentKey);
				menu.setIndex(index);
			} else {
				// Update string
				text = menu.currentText();
				cursorPos++;
				showCharacterChoices(keyCode);
			}
		}
		
		// Move cursor left/right
		if (!choosing && keyCode == -2 && cursorPos > 0) {
			cursorPos--;
			setText(text);
		} else
		if (!choosing && keyCode == -5 && cursorPos < text.length()) {
			cursorPos++;
			setText(text);
		} else
		if (!choosing && keyCode == Canvas.KEY_STAR && cursorPos > 0) {
			// Remove character before cursor
			text = text.substring(0, cursorPos - 1) + text.substring(cursorPos); 
			cursorPos--;
			setText(text);
		} else
		if (!choosing && keyCode == Canvas.KEY_POUND && cursorPos < text.length()) {
			// Remove character after cursor
			text = text.substring(0, cursorPos) + text.substring(cursorPos + 1); 
			setText(text);
		}
		
		// Move through character choices
		if (choosing && keyCode == -2) {
			currentKey--;
			if (currentKey < Canvas.KEY_NUM0) currentKey = Canvas.KEY_NUM9;
			showCharacterChoices(currentKey);
		}
		if (choosing && keyCode == -5) {
			currentKey++;
			if (currentKey > Canvas.KEY_NUM9) currentKey = Canvas.KEY_NUM0;
			showCharacterChoices(currentKey);
		}
		// Always false, whatever key was handled.
		return false;
	}
}
