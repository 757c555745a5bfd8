/**
 * Rectangle of screen space from which rows are cut for widgets.
 */
final public class Layout {
	public int x;
	public int y;
	public int width;
	public int height;
	/** Width already taken by widgets placed in this row. */
	public int used;
	
	public Layout(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
	
	/**
	 * Cuts the top 1/parts of the remaining space off into a new row.
	 */
	public final Layout split(int parts) {
		Layout row = new Layout(x, y, width, height / parts);
		y += row.height;
		height -= row.height;
		return row;
	}
}
