package app.core;

/**
 * One entry of a TrueType table directory: the table's tag, checksum, offset and length.
 */
public class TableRecord {
    public final String tag;
    public final int checksum;
    public final int offset;
    public final int length;

    public TableRecord(String tag, int checksum, int offset, int length) {
        this.tag = tag;
        this.checksum = checksum;
        this.offset = offset;
        this.length = length;
    }

    /**
     * The TrueType table checksum of the first length bytes: the sum of the data read as
     * big-endian 32-bit words, the last word padded with zeros.
     */
    public static int checksum(byte[] data, int length) {
        int sum = 0;
        for (int i = 0; i < length; i += 4) {
            int word = 0;
            for (int j = 0; j < 4; j++) {
                word <<= 8;
                if (i + j < length) {
                    word |= data[i + j] & 0xff;
                }
            }
            sum += word;
        }
        return sum;
    }
}
