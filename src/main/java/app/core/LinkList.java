package app.core;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A list of links that callers walk through a snapshot, so a link can be changed or removed while
 * the walk goes on.
 */
public final class LinkList<T> {
    public final ArrayList<T> items = new ArrayList<>();

    /** A copy of the links as they are now. */
    public Snapshot<T> snapshot() {
        return new Snapshot<>(new ArrayList<>(items));
    }

    /** The links of a list at the moment snapshot was called. */
    public static final class Snapshot<T> implements Iterable<T> {
        public final ArrayList<T> items;

        public Snapshot(ArrayList<T> items) {
            this.items = items;
        }

        @Override
        public Iterator<T> iterator() {
            return items.iterator();
        }
    }
}
