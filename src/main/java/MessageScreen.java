/*
 * Shows a text as menu rows that the user scrolls. buildLayout first lets FormScreen place the
 * title, the soft key labels and the menu, then splits the text at newlines and wraps each piece
 * to the menu's width less two pixels, breaking at the last space that fits when there is one.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * Screen showing a text wrapped to the screen width.
 */
public class MessageScreen extends FormScreen {
	private String text;
	
	public MessageScreen(BaseCanvas parent, String title, String text) {
		super(parent, title, "", AppContext.getString(1285));
		this.text = text;
	}
	
	public void buildLayout() {
		super.buildLayout();
		Font font = menu.font;
		int width = menu.width - 2;
		Vector lines = new Vector();
		int start = 0;
		// Using <= means an empty text, or one ending in a newline, still adds a final empty row:
		// for "a\n" the rows are "a" and "".
		while (start <= text.length()) {
			int end = text.indexOf('\n', start);
			if (end < 0) end = text.length();
			String line = text.substring(start, end);
			start = end + 1;
			while (font.stringWidth(line) > width) {
				int cut = line.length() - 1;
				while (cut > 1 && font.substringWidth(line, 0, cut) > width) cut--;
				int space = line.lastIndexOf(' ', cut);
				if (space > 0) cut = space;
				lines.addElement(new LabelItem(line.substring(0, cut)));
				line = line.substring(cut).trim();
			}
			lines.addElement(new LabelItem(line));
		}
		setItems(lines);
	}
}
