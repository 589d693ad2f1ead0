package app.core;

import java.util.Arrays;

/**
 * A growable in-memory ByteSource; the written bytes are taken back with toByteArray.
 */
public class BufferedByteSource extends ByteSource {
    public byte[] buffer;
    public int origin;
    public int count;
    public int pos;
    public boolean writable;

    /** An empty writable buffer with the given initial capacity. */
    public BufferedByteSource(int capacity) {
        this.buffer = new byte[Math.max(capacity, 16)];
        this.writable = true;
    }

    /** Wraps all of data; it grows on write only when writable. */
    public BufferedByteSource(byte[] data, boolean writable) {
        this.buffer = data;
        this.count = data.length;
        this.writable = writable;
    }

    /** A read-only view of length bytes of data starting at offset. */
    public BufferedByteSource(byte[] data, int offset, int length) {
        this.buffer = data;
        this.origin = offset;
        this.count = length;
    }

    @Override
    public long length() {
        return count;
    }

    /** The number of bytes held, as an int. */
    public int size() {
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
        System.arraycopy(buffer, origin + pos, dst, offset, available);
        pos += available;
        return available;
    }

    @Override
    public void write(byte[] src, int offset, int n) {
        if (!writable) {
            throw new IllegalStateException("Stream is read-only.");
        }
        int end = pos + n;
        if (pos > count) Arrays.fill(buffer, count, Math.min(pos, buffer.length), (byte) 0);
        if (end > buffer.length) {
            buffer = Arrays.copyOf(buffer, Math.max(end, buffer.length * 2));
        }
        System.arraycopy(src, offset, buffer, pos, n);
        pos = end;
        count = Math.max(count, end);
    }

    /**
     * The backing array itself, not a copy: the stream's bytes start at origin (0 for a buffer
     * made with a capacity) and may be followed by unused space.
     */
    public byte[] getBuffer() {
        return buffer;
    }

    /** Cuts the stream to value bytes or grows it with zero bytes; the position is kept. */
    @Override
    public void setLength(long value) {
        if (!writable) {
            throw new IllegalStateException("Stream is read-only.");
        }
        int length = (int) value;
        if (length > buffer.length) {
            Arrays.fill(buffer, count, buffer.length, (byte) 0);
            buffer = Arrays.copyOf(buffer, length);
        } else if (length > count) {
            Arrays.fill(buffer, count, length, (byte) 0);
        }
        count = length;
    }

    /** A copy of the stream's bytes, independent of the position. */
    public byte[] toByteArray() {
        return Arrays.copyOfRange(buffer, origin, origin + count);
    }

    /**
     * The bytes from the position to the end; the position moves to the end.
     *
     * @throws java.io.EOFException when the position is past the end
     */
    public byte[] readAll() throws java.io.EOFException {
        if (pos > count) {
            throw new java.io.EOFException("The position is past the end of the stream.");
        }
        byte[] bytes = new byte[count - pos];
        System.arraycopy(buffer, origin + pos, bytes, 0, bytes.length);
        pos = count;
        return bytes;
    }

    /**
     * The next n bytes.
     *
     * @throws java.io.EOFException when fewer are left
     */
    public byte[] readExactly(int n) throws java.io.EOFException {
        if (count - pos < n) {
            throw new java.io.EOFException("Unexpected end of stream.");
        }
        byte[] bytes = new byte[n];
        read(bytes, 0, n);
        return bytes;
    }
}
