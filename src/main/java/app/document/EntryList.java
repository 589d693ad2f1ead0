/*
 * Counts index entries from the owner model's sections, or from the cached map when there is no
 * model. Iteration walks positions 0 to count−1 and creates each EntryItem in the map on first
 * access, so later passes return the same objects. The comparator orders items by position,
 * highest first.
 */
package app.document;

import app.core.IntMap;
import app.core.PrintUtils;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Objects;

/**
 * Index entry list.
 */
public class EntryList implements Iterable<EntryItem>
{
	// Owner document.
	public DocumentModel model;
	
	public IntMap<EntryItem> entries = new IntMap<>(0);
	
	public EntryList(DocumentModel document)
	{
		model = document;
	}
	
	/**
	 * Returns number of entries.
	 */
	public int getCount()
	{
		// Without a model, only entries already cached in the map are counted.
		if (model == null)
			return entries.size();
		
		int result = 0;
		
		for (Node2 section: model.sectionList.items)
		{
			// Each field counts itself and its children.
			for (ChildNode field: section.getChildren())
			{
				// For example, a section whose two fields hold 3 and 0 children contributes
				// (3+1)+(0+1)=5.
				result += field.children.size() + 1;
			}
		}
		
		return result;
	}

	@Override
	public Iterator<EntryItem> iterator() { return new EntryIterator(this); }

	/*
	 * Iterator for index entries; entries are created on first access.
	 */
	public static final class EntryIterator implements Iterator
	{
		public EntryList owner;
		public int position = -1;
		public int count;
		
		public EntryIterator(EntryList list)
		{
			owner = list;
			// The count is taken once, so the loop bound does not follow later model changes.
			count = list.getCount();
		}
		
		@Override
		public final boolean hasNext() { return ++position < count; }
		@Override
		public final void remove() { throw new UnsupportedOperationException(); }

		@Override
		public final Object next()
		{
			EntryList list = owner;
			int i = position;
			Objects.requireNonNull(list);
			// The count is read again here, so a position past the current count throws.
			if (i < 0 || i >= list.getCount())
				throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: index");
			if (list.entries.indexOfKey(i) < 0)
			{
				EntryItem entry = new EntryItem();
				entry.position = i;
				list.entries.put(i, entry, false);
				entry.owner = list.model;
			}
			EntryItem entry = (EntryItem)list.entries.get(i);
			return entry;
		}
	}


	/**
	 * Sorts entries by their position in descending order; null entries go last.
	 */
	public static final class EntryComparator implements Comparator
	{
		public EntryComparator(boolean option) {}

		@Override
		public final int compare(Object x, Object y)
		{
			EntryItem i = (EntryItem)x;
			EntryItem j = (EntryItem)y;

			if (i == null)
				return (j == null) ? 0 : 1;

			if (j == null)
				return -1;

			// Negation gives descending order: positions 2 and 5 compare as positive, so 5 sorts
			// before 2.
			return -PrintUtils.compareInts(i.position, j.position);
		}
	}
}
