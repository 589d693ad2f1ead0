package app.core;

/**
 * Writes binary data to a byte stream; closing the writer closes the stream.
 */
public final class StreamWriter {
    public final ByteSource stream;

    public StreamWriter(ByteSource stream) {
        this.stream = stream;
    }

    public void close() {
        stream.flush();
        stream.close();
    }
}
