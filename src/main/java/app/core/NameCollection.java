package app.core;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Names in the order they were added, each at most once.
 */
public class NameCollection<T> implements Iterable<T> {
    public final ArrayList<T> items = new ArrayList<>();

    /** Adds a name unless it is already there; true when it was added. */
    public boolean add(T name) {
        if (items.contains(name)) {
            return false;
        }
        return items.add(name);
    }

    public boolean contains(T name) {
        return items.contains(name);
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
