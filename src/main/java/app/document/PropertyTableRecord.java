package app.document;

import app.core.BinaryReader;

/**
 * A shape property table (0xF00B, or 0xF122 for the tertiary properties): per property its id,
 * whether it is a picture id or holds extra data, and its value, followed by the extra data.
 */
public class PropertyTableRecord extends OfficeArtRecord {
    /** Whether the table was built by the library rather than read (callers reading a file pass false). */
    public final boolean generated;
    public int[] ids;
    public int[] values;
    /** The data of the properties that hold more than their value, in table order. */
    public byte[] complexData;

    public PropertyTableRecord(boolean generated) {
        this.generated = generated;
    }

    @Override
    public void read(BinaryReader reader) {
        long start = reader.stream.getPosition();
        int count = header.instance;
        ids = new int[count];
        values = new int[count];
        for (int i = 0; i < count; i++) {
            ids[i] = reader.readUInt16();
            values[i] = reader.readInt32();
        }
        complexData = reader.readBytes(remaining(reader, start));
    }
}
