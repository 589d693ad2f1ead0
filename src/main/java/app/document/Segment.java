package app.document;

/**
 * A piece a SegmentTracker follows: where it lies along the line and how large it is.
 */
public final class Segment {
    public float offset;
    public float size;

    public Segment(float offset, float size) {
        this.offset = offset;
        this.size = size;
    }
}
