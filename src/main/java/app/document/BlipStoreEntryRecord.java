package app.document;

import app.core.BinaryReader;

/**
 * A picture store entry (0xF007): the picture's types, id, size and reference count, its name
 * and, when it is stored inline, the picture record itself.
 */
public class BlipStoreEntryRecord extends OfficeArtRecord {
    public int windowsType;
    public int macType;
    public byte[] uid;
    public int tag;
    public int size;
    public int refCount;
    /** Where the picture is in the delay stream, when it is not inline. */
    public int delayOffset;
    public byte[] name;
    /** The picture record held inline, or null. */
    public OfficeArtRecord blip;

    @Override
    public void read(BinaryReader reader) {
        long start = reader.stream.getPosition();
        windowsType = reader.readByte();
        macType = reader.readByte();
        uid = reader.readBytes(16);
        tag = reader.readUInt16();
        size = reader.readInt32();
        refCount = reader.readInt32();
        delayOffset = reader.readInt32();
        reader.readByte();
        int nameLength = reader.readByte();
        reader.readByte();
        reader.readByte();
        name = reader.readBytes(nameLength);
        if (remaining(reader, start) >= 8) {
            blip = WordHelper.readOfficeArtRecord(reader, warningCallback);
        }
    }
}
