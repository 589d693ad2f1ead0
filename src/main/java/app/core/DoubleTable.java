package app.core;

import java.util.ArrayList;

/**
 * Double values by key, looked up by position or key.
 */
public class DoubleTable<K> {
    public final ArrayList<K> keys = new ArrayList<>();
    public final ArrayList<Double> values = new ArrayList<>();

    public int indexOf(K key) {
        return keys.indexOf(key);
    }

    /** Adds or replaces a value; with add set an existing key is an error. */
    public void add(K key, double value, boolean add) {
        int i = indexOf(key);
        if (i >= 0) {
            if (add) {
                throw new IllegalArgumentException("An item with the same key has already been added.");
            }
            values.set(i, value);
            return;
        }
        keys.add(key);
        values.add(value);
    }

    /** The value for key; a missing key is an error. */
    public double get(K key) {
        int i = indexOf(key);
        if (i < 0) {
            throw new IllegalArgumentException("The given key was not present.");
        }
        return values.get(i);
    }
}
