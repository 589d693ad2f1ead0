package app.document;

import java.util.Arrays;

/**
 * A byte buffer that grows in steps of at least step bytes as data is added.
 */
public class ByteArrayBuilder {
    public byte[] data;
    public int length;
    public final int step;

    public ByteArrayBuilder(int capacity, int step) {
        this.data = new byte[Math.max(capacity, 0)];
        this.step = Math.max(step, 1);
    }

    /** Adds bytes at the end. */
    public void add(byte[] bytes) {
        if (length + bytes.length > data.length) {
            data = Arrays.copyOf(data, Math.max(length + bytes.length, data.length + step));
        }
        System.arraycopy(bytes, 0, data, length, bytes.length);
        length += bytes.length;
    }
}
