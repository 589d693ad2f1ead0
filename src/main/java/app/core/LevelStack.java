package app.core;

/**
 * A growable stack of embedding levels, as BidiReorderer pushes and pops them.
 */
public final class LevelStack {
    public int[] items = new int[4];
    public int size;

    public void push(int level) {
        if (size == items.length) {
            int[] bigger = new int[items.length * 2];
            System.arraycopy(items, 0, bigger, 0, size);
            items = bigger;
        }
        items[size++] = level;
    }

    /** The level at index, which must be below size. */
    public int get(int index) {
        BitPacker.checkRange(index, 0, size - 1, "index");
        return items[index];
    }

    /** Removes the level at index, moving the ones above it down. */
    public void removeAt(int index) {
        BitPacker.checkRange(index, 0, size - 1, "index");
        System.arraycopy(items, index + 1, items, index, size - index - 1);
        items[--size] = 0;
    }

    public void clear() {
        java.util.Arrays.fill(items, 0, size, 0);
        size = 0;
    }
}
