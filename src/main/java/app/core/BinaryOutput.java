package app.core;

/**
 * Writes little-endian record fields, such as the 16-bit pairs of small records, to a stream.
 */
public class BinaryOutput extends DataWriter {
    public BinaryOutput(ByteSource target) {
        super(target, 0);
    }

    /** Writes a signed 16-bit value. */
    public void writeInt16(short value) {
        writeShort(value);
    }
}
