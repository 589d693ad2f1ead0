/*
 * Supplies the before and after InlineLayouts of a ListContainer. A side is rebuilt from a section
 * template when it is missing or when its builder type no longer matches
 * HeaderFooters.getLayoutType. A rebuilt side is a fresh CellBoundsResolver holding a copy of the
 * template's content, and its first leaf becomes the container's layout for that side. releaseSide
 * later deactivates and unparents such a layout. As a LayoutOwner, the resolver delegates leaf
 * lookups to its first and last children, reports layoutType as its type and refuses to create
 * cursors.
 */
package app.document;

public final class CellBoundsResolver extends LayoutOwner
{
	public int layoutType;
    public ListContainer source;

    /**
     * Packs the start and end of the before side, then the start and end of the after side, into
     * four ints. An absent side gives Integer.MIN_VALUE in both of its slots.
     */
    public static int[] boundsOf(ListContainer c)
	{
		return new int[] {c.before == null ? Integer.MIN_VALUE : c.before.start, c.before == null ? Integer.MIN_VALUE : c.before.end, c.after == null ? Integer.MIN_VALUE : c.after.start, c.after == null ? Integer.MIN_VALUE : c.after.end};
	}

    public static InlineLayout resolveSide(ListContainer c, boolean before)
   	{
   		InlineLayout tf = before ? c.before : c.after;
   		CellBoundsResolver resolver = null;

   		// A cached layout built for another type is dropped so that it is rebuilt below.
   		if (tf != null && HeaderFooters.getLayoutType(c, before) != tf.getBuilder().getType())
   			tf = null;

   		if (tf == null)
   		{
   			int layout = HeaderFooters.getLayoutType(c, before);

   			// The container's owner must be a SectionNode, or this cast fails.
   			final CellBoundsResolver ir = HeaderFooters.findTemplate((SectionNode)c.owner, layout, true);
   			if (ir != null)
   			{
   				resolver = new CellBoundsResolver(c.getArea(), layout);

   				NodeCopier.copyContent(ir, resolver);
   				resolver.source = c;
   			}

   			if (resolver != null)
   				tf = (InlineLayout)resolver.first.getFirstLeaf();

   			// The side is written back even when it is null, so a dropped mismatched layout does
   			// not stay on the container.
   			if (before)
   				c.setBefore(tf);
   			else
   				c.setAfter(tf);

   			if (tf != null)
   			{
   				tf.getBuilder().getType();
   				WordHelper.resetListState(c);
   			}
   		}

   		return tf;
   	}

    public static void releaseSide(InlineLayout sr)
	{
		if (sr != null && !sr.detached)
		{
			sr.getBuilder().active = false;
			sr.getBuilder().setParent(null);
		}
	}


    @Override
    public final BaseLayout getFirstLeaf()
    {
        return first.getFirstLeaf();
    }

    @Override
	public final BaseLayout getLastLeaf()
	{
		return last.getLastLeaf();
	}

    public final SectionNode getSection()
   	{
   		// Stays null until resolveSide links a source container.
   		return source == null ? null : (SectionNode)source.owner;
   	}
    public CellBoundsResolver(LayoutArea x, int layoutType)
	{
		super(x);
		this.layoutType = layoutType;
	}

    @Override
    public final LayoutCursor createCursor(BaseLayout proxy)
    {
    	// Cursors are never created for this owner, and every call throws.
    	throw new IllegalStateException();
    }

    @Override
    public final void attach(BaseLayout source)
    {
    }

	@Override
	public final void detach(BaseLayout proxy)
	{
	}

	@Override
	public final int getType()
	{
		return layoutType;
	}

	public final boolean isDefaultLayout()
   	{
   		return this.layoutType == 6 || this.layoutType == 7 || this.layoutType == 10;
   	}
}
