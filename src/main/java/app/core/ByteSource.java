package app.core;

/**
 * A seekable stream of bytes that can be read and written, like a file or a memory buffer.
 */
public abstract class ByteSource implements ByteSink, java.io.Closeable {

    /** Total number of bytes in the stream. */
    public abstract long length();

    @Override
    public long getLength() {
        return length();
    }

    /** Current read/write offset. */
    public abstract long position();

    /** The current position; the same as position(). */
    public long getPosition() {
        return position();
    }

    public abstract void seek(long position);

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
}
