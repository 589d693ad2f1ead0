package app.core;

import java.util.LinkedHashMap;

/**
 * A map that keeps its entries in the order they were first inserted.
 */
public class EntryMap<K, V> extends LinkedHashMap<K, V> {

    /**
     * Adds the value under key. An existing entry is replaced when replace is set; otherwise a
     * second value for the same key throws.
     */
    public void insert(K key, V value, boolean replace) {
        if (!replace && containsKey(key)) {
            throw new IllegalArgumentException("An item with the same key has already been added: " + key);
        }
        put(key, value);
    }
}
