package app.core;

/**
 * Reads little-endian integers, raw bytes and fixed-size strings in sequence from a seekable
 * stream, as the structured storage header and directory entries are laid out.
 */
public final class BinaryReader {
    public final SeekableStream stream;
    /** The encoding used by readString; callers set it after construction. */
    public TextEncoding encoding;
    private final byte[] scratch = new byte[8];

    public BinaryReader(SeekableStream stream) {
        this.stream = stream;
    }

    /**
     * Fills count bytes from the stream and fails when the stream ends first.
     */
    public byte[] readBytes(int count) {
        byte[] bytes = new byte[count];
        readFully(bytes, count);
        return bytes;
    }

    private void readFully(byte[] target, int count) {
        int offset = 0;
        while (offset < count) {
            int n = stream.read(target, offset, count - offset);
            if (n <= 0) {
                throw new IllegalStateException("Unexpected end of stream.");
            }
            offset += n;
        }
    }

    public int readByte() {
        readFully(scratch, 1);
        return scratch[0] & 0xff;
    }

    public int readUInt16() {
        readFully(scratch, 2);
        return (scratch[0] & 0xff) | (scratch[1] & 0xff) << 8;
    }

    public int readInt32() {
        readFully(scratch, 4);
        return (scratch[0] & 0xff) | (scratch[1] & 0xff) << 8 | (scratch[2] & 0xff) << 16 | (scratch[3] & 0xff) << 24;
    }

    public long readInt64() {
        long low = readInt32() & 0xffffffffL;
        long high = readInt32() & 0xffffffffL;
        return low | high << 32;
    }
}
