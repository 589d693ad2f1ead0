package app.core;

/**
 * Reads big-endian values (words, longs, byte runs) from a picture or font stream.
 */
public class FontReader {
    /** Holds the stream read from. */
    public static final class Source {
        public final ByteSource stream;

        public Source(ByteSource stream) {
            this.stream = stream;
        }
    }

    public final Source source;
    /** Offset of the data inside the stream; positions reported by callers are absolute. */
    public final int origin;

    public FontReader(ByteSource stream, int origin) {
        this.source = new Source(stream);
        this.origin = origin;
    }

    public byte[] readBytes(int count) {
        byte[] data = new byte[count];
        int done = 0;
        while (done < count) {
            int n = source.stream.read(data, done, count - done);
            if (n <= 0) {
                throw new IllegalStateException("Unexpected end of stream.");
            }
            done += n;
        }
        return data;
    }

    /** A run of bytes holding text, such as a font name. */
    public byte[] readStringBytes(int count) {
        return readBytes(count);
    }

    public byte readByte() {
        return readBytes(1)[0];
    }

    public byte readSignedByte() {
        return readByte();
    }

    public short readShort() {
        byte[] b = readBytes(2);
        return (short) ((b[0] & 0xff) << 8 | (b[1] & 0xff));
    }

    /** A 16-bit word; callers mask it with 0xffff for the unsigned value. */
    public short readWord() {
        return readShort();
    }

    public int readInt() {
        byte[] b = readBytes(4);
        return (b[0] & 0xff) << 24 | (b[1] & 0xff) << 16 | (b[2] & 0xff) << 8 | (b[3] & 0xff);
    }

    /** A 32-bit double word. */
    public int readDword() {
        return readInt();
    }
}
