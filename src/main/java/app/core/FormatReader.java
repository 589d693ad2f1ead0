package app.core;

/**
 * Reads a file format from where its input starts, as its options ask: with firstOnly set a reader
 * stops once found is set.
 */
public abstract class FormatReader {
    public final InputInfo input;
    public final ReadOptions options;
    /** Set by a reader once it has found what it reads. */
    public boolean found;

    public FormatReader(InputInfo input, ReadOptions options) {
        this.input = input;
        this.options = options;
    }

    public abstract ReadResult read();
}
