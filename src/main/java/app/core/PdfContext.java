package app.core;

/**
 * What the objects of a PDF document being written share: the save options.
 */
public final class PdfContext {
    /** The save options the objects read. */
    public static final class Options {
        /** How streams are compressed: 3 compresses them with Flate, other modes store them. */
        public int compressionMode;
    }

    public final Options options;

    public PdfContext(Options options) {
        this.options = options;
    }
}
