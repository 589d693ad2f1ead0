package app.document;

/**
 * A range of count indexes from start.
 */
public final class IndexRange {
    public final int count;
    public final int start;

    public IndexRange(int count, int start) {
        this.count = count;
        this.start = start;
    }
}
