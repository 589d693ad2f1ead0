package app.core;

import java.util.AbstractSet;
import java.util.IdentityHashMap;
import java.util.Iterator;

/**
 * A set that tells its items apart by reference, not by equals; used to remember objects already
 * visited in a walk over structures that may refer back to themselves.
 */
public final class IdentityHashSet<T> extends AbstractSet<T> {
    private final IdentityHashMap<T, Boolean> items = new IdentityHashMap<>();

    @Override
    public boolean add(T item) {
        return items.put(item, Boolean.TRUE) == null;
    }

    @Override
    public boolean contains(Object item) {
        return items.containsKey(item);
    }

    @Override
    public boolean remove(Object item) {
        return items.remove(item) != null;
    }

    @Override
    public Iterator<T> iterator() {
        return items.keySet().iterator();
    }

    @Override
    public int size() {
        return items.size();
    }
}
