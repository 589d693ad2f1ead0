package app.core;

/**
 * Straight lines of a path figure through a list of points packed as by PointPacker.
 */
public class PointEntry {
    public final LongList points = new LongList();

    public PointEntry copy() {
        PointEntry c = new PointEntry();
        for (int i = 0; i < points.size; i++) {
            c.points.add(points.get(i));
        }
        return c;
    }
}
