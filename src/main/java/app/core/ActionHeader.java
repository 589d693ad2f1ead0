package app.core;

/**
 * The header that opens each action record of a metafile read by WmfReader: the action's version,
 * which also tells how many optional parts follow, and the byte size of the record after the
 * header.
 */
public final class ActionHeader {
    /** The version of the action; parts added in later versions are present when it is high enough. */
    public short count;
    /** The byte size of the action after this header. */
    public int size;

    /** Reads the version (16 bits) and the size (32 bits). */
    public void read(WmfReader reader) {
        this.count = reader.readShort();
        this.size = reader.readInt();
    }
}
