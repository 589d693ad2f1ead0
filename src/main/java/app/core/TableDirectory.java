package app.core;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Values by string key in the order they were added, such as the tables of a font by tag or a
 * font's names.
 */
public class TableDirectory<V> implements Attributes<V> {
    public final ArrayList<String> order = new ArrayList<>();
    public final HashMap<String, V> map = new HashMap<>();
    /** Whether adding a key twice is an error; otherwise the second value is ignored. */
    public final boolean unique;

    public TableDirectory(boolean unique) {
        this.unique = unique;
    }

    @Override
    public void put(String key, V value) {
        if (map.containsKey(key)) {
            if (unique) {
                throw new IllegalArgumentException("An item with the same key has already been added.");
            }
            return;
        }
        order.add(key);
        map.put(key, value);
    }

    public V get(String key) {
        return map.get(key);
    }

    /** The position of key in insertion order, or -1. */
    public int indexOf(String key) {
        return map.containsKey(key) ? order.indexOf(key) : -1;
    }

    @Override
    public ArrayList<String> keys() {
        return new ArrayList<>(order);
    }
}
