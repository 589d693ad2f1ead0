package app.document;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * A list whose items its users reach directly, such as the regions a mail merge found or the
 * listeners of a field update walk; items may be null while the list holds nothing.
 */
public final class ItemCollection<T> implements Iterable<T> {
    public ArrayList<T> items;

    public ItemCollection() {
    }

    /** A list with an empty item list of the given initial capacity. */
    public ItemCollection(int capacity) {
        this.items = new ArrayList<>(capacity);
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public boolean hasItems() {
        return getCount() > 0;
    }

    @Override
    public Iterator<T> iterator() {
        return items == null ? Collections.<T>emptyIterator() : items.iterator();
    }
}
