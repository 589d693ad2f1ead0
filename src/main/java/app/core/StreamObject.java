package app.core;

import java.io.ByteArrayOutputStream;

/**
 * A PDF stream object: its dictionary and the bytes written into it, with the flags it was
 * created with and the writing mode its owner sets.
 */
public final class StreamObject implements ByteSink {
    /** The stream's dictionary; name is the resource name the stream is referred to by. */
    public final Dictionary dictionary = new Dictionary();
    public final boolean binary;
    public final boolean compressed;
    public final boolean shared;
    /** Mode flags set by the owner after creation (32 for a text stream). */
    public int mode;
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();

    public StreamObject(boolean binary, boolean compressed, boolean shared) {
        this.binary = binary;
        this.compressed = compressed;
        this.shared = shared;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        data.write(buffer, offset, count);
    }

    @Override
    public long getLength() {
        return data.size();
    }

    /** The dictionary of a stream object. */
    public static final class Dictionary {
        public String name;
    }
}
