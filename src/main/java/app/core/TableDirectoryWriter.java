/*
 * Collects named tables as byte arrays and serialises them into one buffer. The buffer starts with
 * blockSize and a header derived from the table count. One 16-byte record follows per table, then
 * each table's data. writeTo switches between two stream positions with seek: it writes a table's
 * record in the directory area, then jumps to the data area to write that table's bytes. serialize
 * runs writeTo on an in-memory buffer and returns its bytes.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class TableDirectoryWriter implements ResourceSink {
    /**
     * Maps table names to their data; records and data are written in this set's iteration order.
     */
    public ListSet<byte[]> tableData;

    /**
     * The first 32-bit value written; 65536 unless changed through setLevel.
     */
    public int blockSize;

    // Writes the table directory header, then each table record followed by its data padded to 4 bytes.
    @Override
    public final void writeTo(ByteSource odst) {
        DataWriter writer = new DataWriter(odst, 1);

        writer.writeInt(this.blockSize);

        short num = (short)this.tableData.count;

        // The count is cut to 16 bits and read as unsigned.
        int count = 0xffff & num;

        writer.writeShort(count);

        // For example, with 5 tables, log2 of 5 is about 2.32, so searchPower is 2, searchRange 64
        // and rangeShift 80 minus 64, which is 16.
        int searchPower = (int)Math.floor(MathUtil.log(num, 2.0D));

        int searchRange = (int)Math.pow(2.0D, searchPower) * 16;

        writer.writeShort(searchRange);

        writer.writeShort(searchPower);

        int rangeShift = count * 16 - searchRange;

        writer.writeShort(rangeShift);

        // Table data begins right after all 16-byte records. A stream starting at 0 has a 12-byte
        // header, so 5 tables put the first data at 12 plus 80, which is 92.
        int offset = (int)(odst.position() + this.tableData.count * 16);

        long curr = odst.position();

        Iterator<Map.Entry<String, byte[]>> iterator = this.tableData.iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, byte[]> entry = iterator.next();

            // Returns to the end of the previous record before writing this one.
            odst.seek(curr);

            byte[] bytes = entry.getValue();

            String tableName = entry.getKey();

            int len = bytes.length;

            int checksum = TableRecord.checksum(bytes, bytes.length);

            // Each character of the name is written as its low 8 bits, one byte each.
            for (int j = 0; j < tableName.length(); j++)
                writer.writeByte((byte)tableName.charAt(j));
            writer.writeInt(checksum);

            writer.writeUInt(offset);

            writer.writeUInt(len);

            curr = odst.position();

            // The offset is widened as unsigned so the seek never receives a negative position.
            odst.seek(offset & 0xFFFFFFFFL);

            ((ByteSource)writer.sink.target).write(bytes, 0, bytes.length);

            ByteUtil.padToBoundary(writer.getStream(), 4);
            offset = (int)odst.position();
        }
    }

    public final byte[] serialize() {
        BufferedByteSource dst = new BufferedByteSource(0);

        try {
            writeTo(dst);

            return dst.toByteArray();
        } finally {
            // The buffer is closed even when writeTo throws.
            dst.close();
        }
    }

    @Override
    public final void writeFile(String tableName, byte[] data) {
        this.tableData.put(tableName, data);
    }

    @Override
    public final void setLevel(int level) {
        this.blockSize = level;
    }

    public TableDirectoryWriter() {
        this.blockSize = 65536;

        this.tableData = new ListSet<>(true);
    }
}
