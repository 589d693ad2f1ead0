package app.document;

/**
 * The frame a plot is laid out in: its size, packed with BitPacker.pack (width in the low half).
 */
public final class PlotFrame {
    public long packedSize;

    public PlotFrame(long packedSize) {
        this.packedSize = packedSize;
    }
}
