package app.core;

/**
 * Reads big-endian font data (as in TrueType and CFF tables) from a ByteSource; as a FontReader
 * it also serves table readers written for one, such as the CPAL palette.
 */
public class FontInputStream extends FontReader {
    /** The underlying stream, reached as input.stream to seek or ask the position. */
    public final Input input;
    /** The same holder as input, under the name the name-table reader uses. */
    public final Input reader;

    /** Holds the stream the font data is read from. */
    public static final class Input {
        public final ByteSource stream;

        public Input(ByteSource stream) {
            this.stream = stream;
        }
    }

    public FontInputStream(ByteSource stream) {
        super(stream, 0);
        this.input = new Input(stream);
        this.reader = this.input;
    }

    /** An unsigned 16-bit value, returned in a short; callers mask it with 0xffff. */
    public short readUShort() {
        return readShort();
    }

    public long readLong() {
        return ((long) readInt() << 32) | (readInt() & 0xffffffffL);
    }
}
