package app.core;

/**
 * One 128-byte directory entry of a structured storage (compound) file: a storage, stream or
 * root entry with its red-black tree links, class id, first sector and stream size.
 */
public final class DirectoryEntry {
    /** The id stored for a missing sibling or child link. */
    public static final int NO_STREAM = -1;

    public String name;
    /** 0 unused, 1 storage, 2 stream, 5 root storage. */
    public int type;
    public int leftSiblingId;
    public int rightSiblingId;
    public int childId;
    public byte[] classId;
    public int startSector;
    public long size;
    /** Set while the tree is walked, so a cyclic tree is read only once. */
    public boolean visited;

    public DirectoryEntry(BinaryReader reader) {
        byte[] nameField = reader.readBytes(64);
        int nameLength = reader.readUInt16();
        this.name = decodeName(nameField, nameLength);
        this.type = reader.readByte();
        reader.readByte(); // node colour
        this.leftSiblingId = reader.readInt32();
        this.rightSiblingId = reader.readInt32();
        this.childId = reader.readInt32();
        this.classId = reader.readBytes(16);
        reader.readInt32(); // state bits
        reader.readInt64(); // creation time
        reader.readInt64(); // modification time
        this.startSector = reader.readInt32();
        // Version 3 files may leave garbage in the high half, and their streams are below 2 GB.
        this.size = reader.readInt32() & 0xffffffffL;
        reader.readInt32();
    }

    private static String decodeName(byte[] field, int byteLength) {
        int length = Math.max(0, Math.min(byteLength, field.length) - 2);
        StringBuilder text = new StringBuilder(length / 2);
        for (int i = 0; i + 1 < length; i += 2) {
            text.append((char) ((field[i] & 0xff) | (field[i + 1] & 0xff) << 8));
        }
        return text.toString();
    }
}
