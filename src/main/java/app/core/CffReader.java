package app.core;

/**
 * Reads CFF data (Card8 values, byte runs) from a font stream; offsets passed to seekTo are
 * relative to the start of the CFF table, taken as the stream position at construction.
 */
public class CffReader {
    /** The FontInputStream the data is read from. */
    public Object input;
    public final long start;

    public CffReader(FontInputStream input) {
        this.input = input;
        this.start = input.input.stream.position();
    }

    public ByteSource getStream() {
        return ((FontInputStream) input).input.stream;
    }

    public short readCard8() {
        return (short) (((FontInputStream) input).readByte() & 0xff);
    }

    public byte[] readBytes(int count) {
        return ((FontInputStream) input).readBytes(count);
    }

    /** Reads an offset of offSize (1 to 4) bytes. */
    public int readOffset(int offSize) {
        int value = 0;
        for (int i = 0; i < offSize; i++) {
            value = value << 8 | readCard8();
        }
        return value;
    }

    public void seekTo(int offset) {
        getStream().seek(start + offset);
    }
}
