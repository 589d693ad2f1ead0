package app.core;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A map from int keys to values, kept sorted by key in parallel arrays so entries can also be
 * walked by position (keyAt, valueAt).
 */
public class IntMap<V> {
    public int[] keys;
    public Object[] items;
    public int size;

    public IntMap() {
        this(8);
    }

    public IntMap(int capacity) {
        keys = new int[Math.max(capacity, 4)];
        items = new Object[keys.length];
    }

    public int indexOfKey(int key) {
        return Arrays.binarySearch(keys, 0, size, key);
    }

    /** The position of key, negative when absent; the same as indexOfKey. */
    public int getOffset(int key) {
        return indexOfKey(key);
    }

    /** The value for key, or null; the same as get. */
    public V getValue(int key) {
        return get(key);
    }

    /** The value for key, or null; the same as get. */
    public V find(int key) {
        return get(key);
    }

    public boolean containsKey(int key) {
        return indexOfKey(key) >= 0;
    }

    /** The value for key, or null. */
    @SuppressWarnings("unchecked")
    public V get(int key) {
        int i = indexOfKey(key);
        return i >= 0 ? (V) items[i] : null;
    }

    public void put(int key, V value) {
        put(key, value, false);
    }

    /**
     * Sets the value for key. With add set, an existing key is an error instead of being
     * replaced.
     */
    public void put(int key, V value, boolean add) {
        int i = indexOfKey(key);
        if (i >= 0) {
            if (add) {
                throw new IllegalArgumentException("An item with the same key has already been added.");
            }
            items[i] = value;
            return;
        }
        insertAt(~i, key, value);
    }

    /** Adds an entry, cheaply when keys arrive in increasing order. */
    public void append(int key, V value) {
        if (size > 0 && key <= keys[size - 1]) {
            put(key, value);
            return;
        }
        insertAt(size, key, value);
    }

    private void insertAt(int i, int key, V value) {
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            items = Arrays.copyOf(items, size * 2);
        }
        System.arraycopy(keys, i, keys, i + 1, size - i);
        System.arraycopy(items, i, items, i + 1, size - i);
        keys[i] = key;
        items[i] = value;
        size++;
    }

    /** The number of entries. */
    public int size() {
        return size;
    }

    public int keyAt(int index) {
        return keys[index];
    }

    @SuppressWarnings("unchecked")
    public V valueAt(int index) {
        return (V) items[index];
    }

    /** The values in key order. */
    public Values<V> values() {
        return new Values<>(this);
    }

    /** The values of an IntMap, iterated in key order. */
    public static final class Values<V> implements Iterable<V> {
        private final IntMap<V> owner;

        public Values(IntMap<V> owner) {
            this.owner = owner;
        }

        @Override
        public Iterator<V> iterator() {
            return new Iterator<V>() {
                private int index;

                @Override
                public boolean hasNext() {
                    return index < owner.size;
                }

                @Override
                public V next() {
                    if (index >= owner.size) {
                        throw new NoSuchElementException();
                    }
                    return owner.valueAt(index++);
                }
            };
        }
    }
}
