package app.core;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * A map from string keys to values that keeps insertion order; put can refuse a key that is
 * already present.
 */
public class StringMap<V> {
    private final LinkedHashMap<String, V> map;

    public StringMap(int capacity) {
        this.map = new LinkedHashMap<>(Math.max(capacity, 4));
    }

    /** Adds or replaces the value for key; with add set an existing key is an error. */
    public void put(String key, V value, boolean add) {
        if (add && map.containsKey(key)) {
            throw new IllegalArgumentException("An item with the same key has already been added.");
        }
        map.put(key, value);
    }

    /** The value for key, or null. */
    public V get(String key) {
        return map.get(key);
    }

    /** A live view of the values, in insertion order. */
    public Values<V> values() {
        return new Values<>(this);
    }

    /** The values of a StringMap, iterated in insertion order. */
    public static final class Values<V> implements Iterable<V> {
        private final StringMap<V> owner;

        public Values(StringMap<V> owner) {
            this.owner = owner;
        }

        @Override
        public Iterator<V> iterator() {
            return owner.map.values().iterator();
        }
    }
}
