package app.core;

import java.util.Iterator;
import java.util.Map;

/**
 * Values by string key, iterated in ordinal key order, as font table directories require.
 */
public class ListSet<V> extends MutableAttributes<String, V> implements Iterable<Map.Entry<String, V>> {
    /** Whether put replaces an existing key instead of failing. */
    public final boolean replace;

    public ListSet(boolean replace) {
        this.replace = replace;
    }

    @Override
    public void put(String key, V value) {
        if (!replace && map.containsKey(key)) {
            throw new IllegalArgumentException("An item with the same key has already been added.");
        }
        map.put(key, value);
        count = map.size();
    }

    @Override
    public Iterator<Map.Entry<String, V>> iterator() {
        return map.entrySet().iterator();
    }

    /** The position of key in key order, or -1 when absent. */
    public int indexOf(String key) {
        if (!map.containsKey(key)) {
            return -1;
        }
        return map.headMap(key).size();
    }

    /** The key at position index in key order. */
    public String getKeyAt(int index) {
        int i = 0;
        for (String key : map.keySet()) {
            if (i++ == index) {
                return key;
            }
        }
        throw new IndexOutOfBoundsException(String.valueOf(index));
    }

    /** The value at position index in key order. */
    public V getValueAt(int index) {
        return map.get(getKeyAt(index));
    }
}
