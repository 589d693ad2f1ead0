package app.core;

import java.util.LinkedHashMap;

/**
 * A map that keeps its keys in the order they were first put, and tells a key's position.
 */
public class OrderedMap<K, V> extends LinkedHashMap<K, V> {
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
