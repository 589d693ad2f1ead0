package app.document;

/**
 * The length a resizeable segment's values give, with the segment it comes from.
 */
public final class Range {
    public final float length;
    public final Segmentable source;

    public Range(float length, Segmentable source) {
        this.length = length;
        this.source = source;
    }
}
