package app.core;

/**
 * The TrueType 'head' table: font-wide header values.
 */
public class HeadTable {
    public int version;
    public int fontRevision;
    public int checkSumAdjustment;
    public int magicNumber;
    public short flags;
    public short unitsPerEm;
    public long created;
    public long modified;
    public short xMin;
    public short yMin;
    public short xMax;
    public short yMax;
    /** The box of all glyphs (xMin, yMin and its size), set by readHead. */
    public Bounds bounds;
    /** The macStyle bits: 1 bold, 2 italic, 4 underline. */
    public short fontFlags;
    public short lowestRecPpem;
    public short fontDirectionHint;
    public short indexToLocFormat;
    public short glyphDataFormat;

    /** Reads the table at the stream's current position. */
    public static HeadTable readHead(FontInputStream in) {
        HeadTable t = new HeadTable();
        t.version = in.readInt();
        t.fontRevision = in.readInt();
        t.checkSumAdjustment = in.readInt();
        t.magicNumber = in.readInt();
        t.flags = in.readShort();
        t.unitsPerEm = in.readShort();
        t.created = in.readLong();
        t.modified = in.readLong();
        t.xMin = in.readShort();
        t.yMin = in.readShort();
        t.xMax = in.readShort();
        t.yMax = in.readShort();
        t.bounds = new Bounds(t.xMin, t.yMin, t.xMax - t.xMin, t.yMax - t.yMin);
        t.fontFlags = in.readShort();
        t.lowestRecPpem = in.readShort();
        t.fontDirectionHint = in.readShort();
        t.indexToLocFormat = in.readShort();
        t.glyphDataFormat = in.readShort();
        return t;
    }

    /**
     * The loca offset format the glyph readers need: 0 for short offsets, 1 for long ones.
     */
    public int getMacStyle() {
        return indexToLocFormat;
    }
}
