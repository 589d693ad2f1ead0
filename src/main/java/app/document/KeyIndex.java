package app.document;

import java.util.Iterator;
import java.util.TreeSet;

/**
 * The keys of the fields an export writes, kept on the anchor of the element the export starts
 * from (Anchor.keys): field indices, handed out in ascending order.
 */
public final class KeyIndex {
    public final TreeSet<Integer> keys = new TreeSet<>();

    /** The keys below key (the number of fields selected from), in ascending order. */
    public Iterator<Integer> select(int key) {
        return keys.headSet(key).iterator();
    }
}
