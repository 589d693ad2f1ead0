package app.core;

/**
 * An in-memory sink whose buffer can be handed out without copying.
 */
public class MemoryByteSink extends BufferedByteSource {

    public MemoryByteSink(int capacity) {
        super(capacity);
    }

    /** The backing buffer; the first getLength() bytes are the data. */
    public byte[] getBuffer() {
        return buffer;
    }
}
