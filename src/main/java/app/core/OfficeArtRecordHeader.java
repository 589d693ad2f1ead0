package app.core;

/**
 * The 8-byte header of an OfficeArt (drawing) record: version, instance, record type and the
 * length of the data that follows.
 */
public class OfficeArtRecordHeader {
    public int version;
    public int instance;
    public int type;
    /** The byte count of the record's data after the header. */
    public int length;

    /** Reads the header at the reader's position. */
    public OfficeArtRecordHeader(BinaryReader reader) {
        int verAndInstance = reader.readUInt16();
        version = verAndInstance & 0xf;
        instance = verAndInstance >>> 4;
        type = reader.readUInt16();
        length = reader.readInt32();
    }
}
