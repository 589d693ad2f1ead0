package app.core;

/**
 * A pen object of a metafile, with a note of features it uses that cannot be drawn.
 */
public class PenEntry {
    public final Pen pen;
    public final boolean hasUnsupportedFeatures;
    /** Whether the unsupported features were already reported. */
    public boolean warned;

    public PenEntry(Pen pen, boolean hasUnsupportedFeatures) {
        this.pen = pen;
        this.hasUnsupportedFeatures = hasUnsupportedFeatures;
    }
}
