package app.core;

/**
 * A PICT bits record: a pixel map with its color table, source and destination rectangles,
 * transfer mode and pixel data.
 */
public class BitsRecord {
    public final int kind;
    /** The PixMap. */
    public Object pixMap;
    /** The ColorTable. */
    public Object colorTable;
    public RectangleF sourceRect;
    public RectangleF destinationRect;
    public int mode;
    public PixData pixData;

    public BitsRecord(int kind) {
        this.kind = kind;
    }
}
