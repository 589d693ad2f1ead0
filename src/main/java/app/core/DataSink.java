package app.core;

/**
 * Receives blocks of bytes.
 */
public interface DataSink {
    void write(byte[] data);
}
