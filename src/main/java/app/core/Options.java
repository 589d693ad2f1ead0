package app.core;

/**
 * Writes a PCL XL stream: tagged data values, attribute ids, data lengths and raw bytes, all
 * little-endian, to out.
 */
public final class Options {
    public final ByteSink out;

    public Options(ByteSink out) {
        this.out = out;
    }

    /** A ubyte value: tag 0xC0, then the byte. */
    public void writeByteValue(byte value) {
        writeRawByte((byte) 0xC0);
        writeRawByte(value);
    }

    /** A uint16 value: tag 0xC1, then its two bytes. */
    public void writeShortValue(short value) {
        writeRawByte((byte) 0xC1);
        writeShort(value);
    }

    /** A uint16 x, y pair: tag 0xD1, then x and y; each is cut to 16 bits. */
    public void writePair(int x, int y) {
        writeRawByte((byte) 0xD1);
        writeShort((short) x);
        writeShort((short) y);
    }

    /** The attribute id the values before it belong to: tag 0xF8, then the id. */
    public void writeOpcode(byte id) {
        writeRawByte((byte) 0xF8);
        writeRawByte(id);
    }

    /** The byte count of embedded data as a uint32, written after its data length tag. */
    public void writeLength(int length) {
        byte[] bytes = DataUtils.intToBytes(length);
        out.write(bytes, 0, bytes.length);
    }

    public void writeRawByte(byte value) {
        out.write(new byte[]{value}, 0, 1);
    }

    private void writeShort(short value) {
        byte[] bytes = DataUtils.shortToBytes(value);
        out.write(bytes, 0, bytes.length);
    }
}
