package app.core;

/**
 * A seekable stream of bytes that can be read and written, like a file or a memory buffer.
 */
public abstract class ByteSource implements ByteSink, java.io.Closeable {

    /**
     * Total number of bytes in the stream. Subclasses override this or getLength; each answers
     * through the other by default.
     */
    public long length() {
        return getLength();
    }

    @Override
    public long getLength() {
        return length();
    }

    /** Current read/write offset; subclasses override this or getPosition. */
    public long position() {
        return getPosition();
    }

    /** The current position; the same as position(). */
    public long getPosition() {
        return position();
    }

    /** Moves to position; subclasses override this or setPosition. */
    public void seek(long position) {
        setPosition(position);
    }

    /** Reads up to count bytes into buffer at offset; returns the number read, 0 at the end. */
    public abstract int read(byte[] buffer, int offset, int count);

    @Override
    public abstract void write(byte[] buffer, int offset, int count);

    @Override
    public void close() {
    }

    /** Moves to position; the same as seek. */
    public void setPosition(long position) {
        seek(position);
    }

    /** Releases the source once its bytes are no longer needed. */
    public void release() {
        close();
    }

    public boolean canRead() {
        return true;
    }

    public boolean canWrite() {
        return true;
    }

    /** Writes out buffered bytes; a byte source writes through at once, so there is nothing to do. */
    public void flush() {
        // Nothing is held back: write passes every byte on immediately.
    }

    /** Grows or cuts the stream; only streams that own their storage can. */
    public void setLength(long value) {
        throw new IllegalStateException(getClass().getSimpleName() + " cannot change its length.");
    }

    public void writeByte(byte value) {
        write(new byte[]{value}, 0, 1);
    }

    /** The next byte (0-255), or -1 at the end. */
    public int readByte() {
        byte[] one = new byte[1];
        return read(one, 0, 1) <= 0 ? -1 : one[0] & 0xff;
    }

    /**
     * Moves relative to origin: 0 the start, 1 the current position, 2 the end (length minus
     * offset). Returns the new position.
     */
    public long seek(long offset, int origin) {
        long target = origin == 0 ? offset : origin == 1 ? position() + offset : length() - offset;
        seek(target);
        return target;
    }
}
