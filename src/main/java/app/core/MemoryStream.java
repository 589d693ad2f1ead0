package app.core;

import java.util.Arrays;

/**
 * A seekable stream over a byte array in memory, as the structured storage reader fills it sector
 * by sector through getBuffer.
 */
public class MemoryStream extends SeekableStream {
    public byte[] buffer;
    public int count;
    public int pos;
    /** False when the stream wraps a caller's array that must not be replaced or grown. */
    public final boolean writable;

    public MemoryStream(int capacity) {
        this.buffer = new byte[Math.max(capacity, 0)];
        this.writable = true;
    }

    /** Wraps data; its whole length is the stream's content. */
    public MemoryStream(byte[] data, boolean writable) {
        this.buffer = data;
        this.count = data.length;
        this.writable = writable;
    }

    /** The backing array; its first length() bytes are the content. */
    public byte[] getBuffer() {
        return buffer;
    }

    /** Grows or cuts the content to length bytes; new bytes are zero. */
    public void setLength(int length) {
        if (length < 0) {
            throw new IllegalArgumentException("length");
        }
        ensureCapacity(length);
        if (length > count) {
            Arrays.fill(buffer, count, length, (byte) 0);
        }
        count = length;
        if (pos > count) {
            pos = count;
        }
    }

    private void ensureCapacity(int size) {
        if (size > buffer.length) {
            if (!writable) {
                throw new IllegalStateException("The memory stream is not expandable.");
            }
            buffer = Arrays.copyOf(buffer, Math.max(size, buffer.length * 2));
        }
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
        ensureCapacity(end);
        System.arraycopy(src, offset, buffer, pos, n);
        pos = end;
        count = Math.max(count, end);
    }

    /** A copy of the content. */
    public byte[] toByteArray() {
        return Arrays.copyOf(buffer, count);
    }
}
