package app.core;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Float values by key in insertion order, such as the distances a comparator has already computed
 * for its figures.
 */
public class ValueMap<K> {
    private final ArrayList<K> keys = new ArrayList<>();
    private final ArrayList<Float> values = new ArrayList<>();
    private final HashMap<K, Integer> positions = new HashMap<>();

    public ValueMap() {
    }

    /** An empty map with room for capacity keys. */
    public ValueMap(int capacity) {
        keys.ensureCapacity(capacity);
        values.ensureCapacity(capacity);
    }

    /** The position of key in insertion order, or -1 when absent. */
    public int indexOf(K key) {
        Integer position = positions.get(key);
        return position == null ? -1 : position;
    }

    /** The value stored for key; the key must be present. */
    public float get(K key) {
        int index = indexOf(key);
        if (index < 0) {
            throw new IllegalArgumentException("The given key was not present.");
        }
        return values.get(index);
    }

    /** Stores value under key; with add set an existing key is an error, otherwise it is replaced. */
    public void put(K key, float value, boolean add) {
        int index = indexOf(key);
        if (index >= 0) {
            if (add) {
                throw new IllegalArgumentException("An item with the same key has already been added.");
            }
            values.set(index, value);
            return;
        }
        positions.put(key, keys.size());
        keys.add(key);
        values.add(value);
    }
}
