package app.document;

import app.core.Alignment;

/** Represents a node that does not provide any picture fill target. */
public class EmptyNode extends PictureFill
{
	/** Adds a style entry for the given style. */
	@Override
	public final void addNode(final Style style)
	{
		// Entries are still recorded although the node has no target.
		final StyleEntry entry = new StyleEntry(style);
		entries.add(entry);
	}

	/** Returns a new empty node. */
	@Override
	public final PictureFill copy()
	{
		return new EmptyNode();
	}

	/** Gets always null. */
	@Override
	public final Style getTarget()
	{
		return null;
	}

	/** Does nothing. */
	@Override
	public final void setWidth(final double width)
	{
	}

	/** Always returns zero. */
	@Override
	public final double getWidth()
	{
		return 0;
	}

	/** Always returns Alignment.NONE. */
	@Override
	public final Alignment getLayout(final RenderContext node)
	{
		return Alignment.NONE;
	}

	/** Gets always null. */
	@Override
	public final Box getBox(final RenderContext node)
	{
		return null;
	}

	/** Always returns 3. */
	@Override
	public final int getKind()
	{
		return 3;
	}

	/**
	 * Adds an entry without a style only when asked, so entries may hold styleless placeholders.
	 */
	@Override
	public final void appendEmptyIf(final boolean appendEmpty)
	{
		if (appendEmpty)
		{
			final StyleEntry entry = new StyleEntry();
			entries.add(entry);
		}
	}
}
