package app.core;

/**
 * Reads big-endian font data (as in TrueType and CFF tables) from a ByteSource.
 */
public class FontInputStream {
    /** The underlying stream, reached as input.stream to seek or ask the position. */
    public final Input input;

    /** Holds the stream the font data is read from. */
    public static final class Input {
        public final ByteSource stream;

        public Input(ByteSource stream) {
            this.stream = stream;
        }
    }

    public FontInputStream(ByteSource stream) {
        this.input = new Input(stream);
    }

    public byte[] readBytes(int count) {
        byte[] data = new byte[count];
        int done = 0;
        while (done < count) {
            int n = input.stream.read(data, done, count - done);
            if (n <= 0) {
                throw new IllegalStateException("Unexpected end of font data.");
            }
            done += n;
        }
        return data;
    }

    public byte readByte() {
        return readBytes(1)[0];
    }

    public short readShort() {
        byte[] b = readBytes(2);
        return (short) ((b[0] & 0xff) << 8 | (b[1] & 0xff));
    }

    /** An unsigned 16-bit value, returned in a short; callers mask it with 0xffff. */
    public short readUShort() {
        return readShort();
    }

    public int readInt() {
        byte[] b = readBytes(4);
        return (b[0] & 0xff) << 24 | (b[1] & 0xff) << 16 | (b[2] & 0xff) << 8 | (b[3] & 0xff);
    }

    public long readLong() {
        return ((long) readInt() << 32) | (readInt() & 0xffffffffL);
    }
}
