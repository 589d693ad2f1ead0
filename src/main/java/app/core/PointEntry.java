package app.core;

/**
 * Straight lines of a path figure through a list of points packed as by PointPacker.
 */
public class PolyLineSegment {
    public final LongList points = new LongList();

    public PolyLineSegment copy() {
        PolyLineSegment c = new PolyLineSegment();
        for (int i = 0; i < points.size; i++) {
            c.points.add(points.get(i));
        }
        return c;
    }
}
