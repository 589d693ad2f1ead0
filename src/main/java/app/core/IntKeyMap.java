package app.core;

/**
 * An IntMap whose callers ask for a key's position with indexOf; a key mapped to null is still
 * present.
 */
public class IntKeyMap<V> extends IntMap<V> {

    public IntKeyMap(int capacity) {
        super(capacity);
    }

    /** The position of key, negative when absent. */
    public int indexOf(int key) {
        return indexOfKey(key);
    }
}
