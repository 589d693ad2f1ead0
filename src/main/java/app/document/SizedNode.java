/*
 * A list item node with a width and height; copy() duplicates the size and spanCount, then
 * inherited state through copyTo.
 */
package app.document;

public final class SizedNode extends ListItemNode {
	public int width;
	public int height;
	
	public SizedNode(int width, int height) {
		this.width = width;
		this.height = height;
	}
	
	@Override
	public final TextNodeBase copy() {
		SizedNode n = new SizedNode(width, height);
		n.spanCount = spanCount;
		copyTo(n);
		return n;
	}
}
