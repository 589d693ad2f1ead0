package app.core;

/**
 * One encoding record of a 'cmap' table, with the format and absolute offset of its subtable.
 */
public class CmapSubtableRecord {
    public final int platformId;
    public final int encodingId;
    public final int format;
    public final long offset;

    public CmapSubtableRecord(int platformId, int encodingId, int format, long offset) {
        this.platformId = platformId;
        this.encodingId = encodingId;
        this.format = format;
        this.offset = offset;
    }
}
