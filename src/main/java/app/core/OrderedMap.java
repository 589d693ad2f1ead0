package app.core;

import java.util.LinkedHashMap;

/**
 * A map that keeps its keys in the order they were first put, and tells a key's position.
 */
public class OrderedMap<K, V> extends LinkedHashMap<K, V> {
    /** Puts the value; with add set, a key that is there already is an error. */
    public void put(K key, V value, boolean add) {
        if (add && containsKey(key)) {
            throw new IllegalArgumentException("An item with the same key has already been added.");
        }
        put(key, value);
    }

    /** The position of key in insertion order, or -1 when absent. */
    public int indexOf(K key) {
        int index = 0;
        for (K each : keySet()) {
            if (each.equals(key)) {
                return index;
            }
            index++;
        }
        return -1;
    }
}
