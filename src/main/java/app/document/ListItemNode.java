package app.document;

/**
 * Represents a list item node in the document tree.
 */
public class ListItemNode extends TextNodeBase
{
	/**
	 * Number of spans in this list item.
	 */
	public int spanCount = 0;

	/**
	 * Calculates the height of this list item node.
	 *
	 * @return The height in units.
	 */
	@Override
	public final int computeHeight()
	{
		// Base height doubles for multiline items, then metrics.x is added; e.g. base 10,
		// multiline, x 2 gives 22.
		return getBaseHeight() * (this.isMultiline() ? 2 : 1) + metrics.x;
	}

	/**
	 * Returns whether this list item is multiline.
	 */
	@Override
	public final boolean isMultiline()
	{
		// A node without a parent is never multiline; otherwise an inline style means a single
		// line.
		return getParentNode() != null && !getStyle().inline;
	}

	/**
	 * Creates a copy of this list item node.
	 */
	@Override
	public TextNodeBase copy()
	{
		ListItemNode copy = new ListItemNode();
		copy.spanCount = spanCount;
		copyBaseTo(copy);
		return copy;
	}

	/**
	 * Returns the bullet character for this list item.
	 */
	@Override
	public final String getBulletChar()
	{
		// Chooses one of two private-use characters of the symbol font.
		if (isSpecialBullet())
		{
			return "\uf021";
		}

		return "\uf022";
	}

	/**
	 * Returns the orientation of this list item.
	 */
	@Override
	public final int getOrientation()
	{
		return 1;
	}

	/**
	 * Returns the symbol font for this list item.
	 */
	@Override
	public final int getSymbolFont()
	{
		return 12803;
	}

	/**
	 * Returns the number of spans in this list item.
	 */
	@Override
	public final int getSpanCount()
	{
		return spanCount;
	}

	/**
	 * Returns the number of lines in this list item.
	 */
	@Override
	public final int getLineCount()
	{
		return 1;
	}

	/**
	 * Returns whether the data type of this list item is 5121.
	 */
	@Override
	public final boolean isUnsignedByte()
	{
		return getDataType() == 5121;
	}
}
