package app.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Values by string key, optionally ignoring the case of the keys.
 */
public class NameMap<V> {
    public final LinkedHashMap<String, V> map;
    /** Whether keys that differ only in case are the same key. */
    public final boolean ignoreCase;

    public NameMap(boolean ignoreCase) {
        this.map = new LinkedHashMap<>();
        this.ignoreCase = ignoreCase;
    }

    /** An empty case-sensitive map. */
    public NameMap() {
        this(false);
    }

    /** A case-sensitive map with room for capacity keys. */
    public NameMap(int capacity) {
        this.map = new LinkedHashMap<>(Math.max(capacity, 16));
        this.ignoreCase = false;
    }

    private String key(String key) {
        return ignoreCase && key != null ? key.toLowerCase(java.util.Locale.ROOT) : key;
    }

    public V get(String key) {
        return map.get(key(key));
    }

    public boolean containsKey(String key) {
        return map.containsKey(key(key));
    }

    public boolean containsValue(Object value) {
        return map.containsValue(value);
    }

    /** Stores value under key; with add set an existing key is an error, otherwise it is replaced. */
    public void put(String key, V value, boolean add) {
        String k = key(key);
        if (add && map.containsKey(k)) {
            throw new IllegalArgumentException("An item with the same key has already been added.");
        }
        map.put(k, value);
    }

    /** The same as put: stores value under key, an existing key being an error when add is set. */
    public void putObject(String key, V value, boolean add) {
        put(key, value, add);
    }

    public ArrayList<V> values() {
        return new ArrayList<>(map.values());
    }

    /** The number of entries, as size gives it. */
    public int getCount() {
        return size();
    }

    public int size() {
        return map.size();
    }

    /** The position of key in insertion order, or -1 when absent. */
    public int indexOf(String key) {
        String k = key(key);
        int index = 0;
        for (String existing : map.keySet()) {
            if (existing == null ? k == null : existing.equals(k)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public void clear() {
        map.clear();
    }

    /** The keys in insertion order (lower case when case is ignored). */
    public ArrayList<String> keys() {
        return new ArrayList<>(map.keySet());
    }

    /** Removes the entry of key, if there is one. */
    public void remove(String key) {
        map.remove(key(key));
    }
}
