package app.document;

/**
 * The item of one inner segment of a SegmentGroup, with the group's length.
 */
public final class SegmentItemImpl implements SegmentItem {
    public final float length;
    public final Segment segment;

    public SegmentItemImpl(float length, Segment segment) {
        this.length = length;
        this.segment = segment;
    }
}
