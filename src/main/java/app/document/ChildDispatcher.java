/*
 * Looks up the owning node table's entry pair at the given offset and applies its first half, then
 * its second half, to the target attribute set, skipping any half that is absent.
 */
package app.document;

import app.core.IndexedDispatcher;

public final class ChildDispatcher extends IndexedDispatcher
{
	@Override
	public final void dispatch(int offset)
	{
		EntryPair item = ((NodeTable)this.owner).entries[offset];

		if (item == null)
			return;

		if (item.hasFirst())
		{
			item.getFirst().apply((KeyedAttributeSet)this.target, null);
		}

		if (item.hasSecond())
		{
			item.getSecond().apply((KeyedAttributeSet)this.target, null);
		}
	}

	public ChildDispatcher()
	{
		super(4);
	}
}
