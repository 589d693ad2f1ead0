package app.core;

import java.util.HashMap;

/**
 * A set kept as the keys of map.
 */
public class HashedSet<T> {
    public final HashMap<T, Boolean> map = new HashMap<>();

    /** Adds the item; false when it was already there. */
    public boolean add(T item) {
        return map.put(item, Boolean.TRUE) == null;
    }

    public boolean contains(T item) {
        return map.containsKey(item);
    }
}
