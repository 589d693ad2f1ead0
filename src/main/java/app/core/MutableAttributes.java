package app.core;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Values by key, kept in the keys' natural order; put replaces the value of a key already
 * present.
 */
public class MutableAttributes<K, V> implements Iterable<Map.Entry<K, V>> {
    public final TreeMap<K, V> map = new TreeMap<>();
    /** The number of keys. */
    public int count;

    public void put(K key, V value) {
        map.put(key, value);
        count = map.size();
    }

    /** The value for key, or null. */
    public V get(K key) {
        return map.get(key);
    }

    /** The keys in order. */
    public java.util.ArrayList<K> keys() {
        return new java.util.ArrayList<>(map.keySet());
    }

    /** The values in the order of their keys. */
    public java.util.ArrayList<V> values() {
        return new java.util.ArrayList<>(map.values());
    }

    /** The entries in key order. */
    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return map.entrySet().iterator();
    }
}
