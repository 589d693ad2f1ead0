package app.core;

/**
 * A destination for bytes that knows how many it holds.
 */
public interface ByteSink {
    void write(byte[] buffer, int offset, int count);

    long getLength();
}
