package app.core;

/**
 * Reads little-endian integers and raw bytes from a ByteSource, as the binary record readers of
 * the drawing and storage streams do.
 */
public class StyleSourceBase {
    public final ByteSource source;

    public StyleSourceBase(ByteSource source) {
        this.source = source;
    }

    /** Reads count bytes; throws when the source ends first. */
    public final byte[] readBytes(int count) {
        byte[] data = new byte[count];
        int done = 0;
        while (done < count) {
            int n = source.read(data, done, count - done);
            if (n <= 0) {
                throw new IllegalStateException("Unexpected end of stream.");
            }
            done += n;
        }
        return data;
    }

    private long readLittleEndian(int size) {
        byte[] b = readBytes(size);
        long value = 0;
        for (int i = size - 1; i >= 0; i--) {
            value = (value << 8) | (b[i] & 0xff);
        }
        return value;
    }

    public final byte readByte() {
        return (byte) readLittleEndian(1);
    }

    public final short readShort() {
        return (short) readLittleEndian(2);
    }

    /** The same as readShort: a signed 16-bit value. */
    public final short readInt16() {
        return readShort();
    }

    /** A 16-bit value, returned sign-extended; callers mask it with 0xffff. */
    public final short readUnsignedShort() {
        return readShort();
    }

    public final int readInt() {
        return (int) readLittleEndian(4);
    }

    /** The same as readInt: a signed 32-bit value. */
    public final int readInt32() {
        return readInt();
    }

    /** Reads one byte as a flag: any value but 0 is true. */
    public final boolean readFlag() {
        return readByte() != 0;
    }
}
