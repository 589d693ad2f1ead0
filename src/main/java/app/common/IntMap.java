package app.common;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A hash map from int keys to values over parallel slot arrays. Slots below count whose hash code
 * is negative are free; version changes on every update, so a walk over the slots can tell when
 * the map changed under it.
 */
public class IntMap<V> {
    /** The first slot of each bucket's chain, or -1. */
    public int[] buckets;
    /** Each slot's hash code (the key without its sign bit), or -1 for a free slot. */
    public int[] hashCodes;
    /** The next slot in the same chain, or -1; for free slots, the next free slot. */
    public int[] next;
    public int[] keys;
    /** Each slot's value, at the slot's index. */
    public final ArrayList<V> values = new ArrayList<>();
    /** The number of slots ever used; free slots stay below it. */
    public int count;
    public int version;
    public int freeList = -1;
    public int freeCount;

    public IntMap(int capacity) {
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity");
        }
        allocate(Math.max(capacity, 3));
    }

    private void allocate(int size) {
        buckets = new int[size];
        Arrays.fill(buckets, -1);
        hashCodes = new int[size];
        next = new int[size];
        keys = new int[size];
    }

    public int size() {
        return count - freeCount;
    }

    /** The slot holding key, or -1. */
    public int findSlot(int key) {
        int hash = key & 0x7fffffff;
        for (int slot = buckets[hash % buckets.length]; slot >= 0; slot = next[slot]) {
            if (hashCodes[slot] == hash && keys[slot] == key) {
                return slot;
            }
        }
        return -1;
    }

    public boolean containsKey(int key) {
        return findSlot(key) >= 0;
    }

    /** The value for key, or null. */
    public V get(int key) {
        int slot = findSlot(key);
        return slot >= 0 ? values.get(slot) : null;
    }

    /**
     * Sets the value for key. With add set, an existing key is an error instead of being
     * replaced.
     */
    public void put(int key, V value, boolean add) {
        int hash = key & 0x7fffffff;
        int slot = findSlot(key);
        if (slot >= 0) {
            if (add) {
                throw new IllegalArgumentException("An item with the same key has already been added.");
            }
            values.set(slot, value);
            version++;
            return;
        }
        if (freeCount > 0) {
            slot = freeList;
            freeList = next[slot];
            freeCount--;
            values.set(slot, value);
        } else {
            if (count == hashCodes.length) {
                grow();
            }
            slot = count++;
            values.add(value);
        }
        int bucket = hash % buckets.length;
        hashCodes[slot] = hash;
        keys[slot] = key;
        next[slot] = buckets[bucket];
        buckets[bucket] = slot;
        version++;
    }

    /** Removes key; returns whether it was there. */
    public boolean remove(int key) {
        int hash = key & 0x7fffffff;
        int bucket = hash % buckets.length;
        int previous = -1;
        for (int slot = buckets[bucket]; slot >= 0; previous = slot, slot = next[slot]) {
            if (hashCodes[slot] == hash && keys[slot] == key) {
                if (previous < 0) {
                    buckets[bucket] = next[slot];
                } else {
                    next[previous] = next[slot];
                }
                hashCodes[slot] = -1;
                next[slot] = freeList;
                values.set(slot, null);
                freeList = slot;
                freeCount++;
                version++;
                return true;
            }
        }
        return false;
    }

    private void grow() {
        int size = count * 2 + 1;
        buckets = new int[size];
        Arrays.fill(buckets, -1);
        hashCodes = Arrays.copyOf(hashCodes, size);
        next = Arrays.copyOf(next, size);
        keys = Arrays.copyOf(keys, size);
        for (int slot = 0; slot < count; slot++) {
            if (hashCodes[slot] >= 0) {
                int bucket = hashCodes[slot] % size;
                next[slot] = buckets[bucket];
                buckets[bucket] = slot;
            }
        }
    }
}
