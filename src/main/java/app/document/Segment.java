package app.document;

/**
 * A piece a SegmentTracker follows: where it lies along the line and how large it is.
 */
public final class Segment {
    public float offset;
    public float size;
    /** Whether the segment has started and ended, as SegmentGroup reads them. */
    public boolean started;
    public boolean ended;
    /** The segment's length in units, Float.POSITIVE_INFINITY while undefined. */
    public float value = Float.POSITIVE_INFINITY;

    public Segment(float offset, float size) {
        this.offset = offset;
        this.size = size;
    }
}
