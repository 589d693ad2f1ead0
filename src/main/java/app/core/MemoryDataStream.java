/*
 * Holds written bytes in a growing array, where write copies at the position and read returns only
 * bytes below count. seek may move the position past count.
 */
package app.core;

import java.util.Arrays;

/**
 * A growable in-memory DataStream; the written bytes are taken back with toByteArray.
 */
public class MemoryDataStream extends DataStream {
    public byte[] buffer;
    /**
     * The content length, the furthest end any write reached; it never shrinks.
     */
    public int count;
    public int pos;

    public MemoryDataStream(int capacity) {
        // The floor of 16 also keeps a negative capacity from failing.
        this.buffer = new byte[Math.max(capacity, 16)];
    }

    @Override
    public long length() {
        return count;
    }

    @Override
    public long position() {
        return pos;
    }

    @Override
    public void seek(long position) {
        if (position < 0) {
            throw new IllegalArgumentException("position");
        }
        pos = (int) position;
    }

    @Override
    public int read(byte[] dst, int offset, int n) {
        int available = Math.min(n, count - pos);
        // With pos at or past count, available is zero or negative, so nothing is copied.
        if (available <= 0) {
            return 0;
        }
        System.arraycopy(buffer, pos, dst, offset, available);
        pos += available;
        return available;
    }

    @Override
    public void write(byte[] src, int offset, int n) {
        int end = pos + n;
        if (end > buffer.length) {
            // Doubling at least: writing 10 bytes at pos 12 into 16 bytes gives end 22, so the
            // buffer grows to 32.
            buffer = Arrays.copyOf(buffer, Math.max(end, buffer.length * 2));
        }
        System.arraycopy(src, offset, buffer, pos, n);
        pos = end;
        count = Math.max(count, end);
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(buffer, count);
    }
}
