package app.document;

import app.core.IntMap;

/**
 * A shape's attributes by integer key; a key that was never set reads as null.
 */
public class AttributeTable {
    public final IntMap<Object> values = new IntMap<>();

    /** The value set for key, or null. */
    public Object get(int key) {
        return values.get(key);
    }

    /** Sets or replaces the value of key. */
    public void set(int key, Object value) {
        values.put(key, value);
    }
}
