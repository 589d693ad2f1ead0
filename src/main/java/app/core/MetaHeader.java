package app.core;

/**
 * The header of a metafile read by WmfReader: its picture size and how many action records follow.
 */
public final class MetaHeader {
    public int width;
    public int height;
    public int recordCount;

    /** The kind-numbered form; only kind 0, an empty header the reader fills in, is used. */
    public MetaHeader(int kind, androidx.core.widget.ConstructorMarker marker) {
        this.width = 0;
        this.height = 0;
        this.recordCount = 0;
    }
}
