package app.core;

/**
 * Writes big-endian integers to a ByteSource, through sink.target.
 */
public class DataWriter {
    /** Holds the stream written to. */
    public static final class Sink {
        public final Object target;

        public Sink(ByteSource target) {
            this.target = target;
        }
    }

    public final Sink sink;
    /** 1 for big-endian (font) byte order; any other value writes little-endian. */
    public final int byteOrder;

    public DataWriter(ByteSource target, int byteOrder) {
        this.sink = new Sink(target);
        this.byteOrder = byteOrder;
    }

    public ByteSource getStream() {
        return (ByteSource) sink.target;
    }

    private void write(long value, int size) {
        byte[] b = new byte[size];
        for (int i = 0; i < size; i++) {
            int shift = byteOrder == 1 ? (size - 1 - i) * 8 : i * 8;
            b[i] = (byte) (value >> shift);
        }
        getStream().write(b, 0, size);
    }

    public void writeByte(byte value) {
        write(value, 1);
    }

    public void writeShort(int value) {
        write(value, 2);
    }

    public void writeInt(int value) {
        write(value, 4);
    }

    public void writeUInt(long value) {
        write(value, 4);
    }

    public void writeLong(long value) {
        write(value, 8);
    }

    /** Writes the bytes as they are. */
    public void write(byte[] bytes) {
        getStream().write(bytes, 0, bytes.length);
    }
}
