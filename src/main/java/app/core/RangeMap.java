package app.core;

import java.util.TreeMap;

/**
 * Values by int key in key order, such as code ranges by their first code.
 */
public class RangeMap<V> {
    public final TreeMap<Integer, V> map = new TreeMap<>();

    public void put(int key, V value) {
        map.put(key, value);
    }

    /** The value with the greatest key not above key, or null. */
    public V floor(int key) {
        java.util.Map.Entry<Integer, V> e = map.floorEntry(key);
        return e == null ? null : e.getValue();
    }
}
