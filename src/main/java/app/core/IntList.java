/*
 * Stores ints in items[0..size), doubling the array when it is full: the 9th add grows it from 8
 * to 16.
 */
package app.core;

import java.util.Arrays;

/**
 * A growable list of ints.
 */
public final class IntList {
    public int[] items = new int[8];
    public int size;

    public void add(int value) {
        if (size == items.length) {
            items = Arrays.copyOf(items, size * 2);
        }
        items[size++] = value;
    }

    public int get(int index) {
        // Checked against size, not items.length, so slots past the end are never read.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index");
        }
        return items[index];
    }

    /** Empties the list, keeping its capacity. */
    public void clear() {
        size = 0;
    }
}
