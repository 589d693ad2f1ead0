/*
 * Tracks segments along one axis, together with the smallest and largest offsets seen. getLength
 * passes the span and the largest segment size to the factory's calculator. normalize shifts every
 * segment so the smallest offset becomes 0.
 */
package app.document;

import java.util.ArrayList;

public final class SegmentTracker {
    public SegmentFactory factory;
    /**
     * The infinities mean any first recorded offset becomes both bounds.
     */
    public float minOffset = Float.POSITIVE_INFINITY;
    public float maxOffset = Float.NEGATIVE_INFINITY;
    public boolean active = true;
    public ArrayList<Segment> segments = new ArrayList<>();
    public NodeLayout context;
    public float baseSize;

    public SegmentTracker(SegmentFactory factory, NodeLayout context) {
        this.factory = factory;
        this.context = context;
    }

    public final long getLength() {
        float size = 0;
        // Only the largest segment size counts, not the sum.
        for (Segment segment : segments) {
            size = Math.max(size, segment.size);
        }
        return ((LengthCalculator) factory.calculator).compute(maxOffset - minOffset, size);
    }

    public final void normalize() {
        for (Segment seg : segments) {
            // Example: with minOffset 3 and maxOffset 10, a segment at 5 moves to 2 and maxOffset
            // becomes 7. The span stays the same, so getLength gives the same result before and
            // after.
            seg.offset -= minOffset;
        }
        maxOffset -= minOffset;
        minOffset = 0;
    }
}
