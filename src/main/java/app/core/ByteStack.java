package app.core;

/**
 * A growable stack of bytes; items holds them and size counts those in use.
 */
public final class ByteStack {
    public byte[] items = new byte[4];
    public int size;

    /** Pushes value, growing items as needed. */
    public void add(byte value) {
        if (size == items.length) {
            byte[] bigger = new byte[items.length * 2];
            System.arraycopy(items, 0, bigger, 0, size);
            items = bigger;
        }
        items[size++] = value;
    }

    /** The byte at index, which must be below size. */
    public byte get(int index) {
        BitPacker.checkRange(index, 0, size - 1, "index");
        return items[index];
    }
}
