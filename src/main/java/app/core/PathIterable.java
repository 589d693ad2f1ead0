package app.core;

import java.util.ArrayList;

/**
 * The outline of a shape: a list of path figures, which a Visitor can walk.
 */
public class PathIterable {
    public final ArrayList<PathCommand> figures = new ArrayList<>();
    /** How the inside is found: 0 even-odd (alternate), any other value nonzero (winding). */
    public int fillRule;

    /** A geometry of one closed rectangle. */
    public static PathIterable fromRectangle(RectangleF r) {
        PathIterable geometry = new PathIterable();
        CollectionUtils.add(geometry.figures, PathCommand.fromRectangle(r));
        return geometry;
    }

    /** A copy whose figures can be changed without changing this one. */
    public PathIterable copy() {
        PathIterable c = new PathIterable();
        c.fillRule = fillRule;
        for (PathCommand figure : figures) {
            c.figures.add(figure.copy());
        }
        return c;
    }

    /** Walks each figure in turn (see PathCommand.walk); false when a visit stopped the walk. */
    public boolean accept(Visitor visitor) {
        for (PathCommand figure : figures) {
            if (!figure.walk(visitor)) {
                return false;
            }
        }
        return true;
    }

    /** A geometry of one closed rectangle. */
    public static PathIterable fromRectangle(FloatRect r) {
        return fromRectangle(new RectangleF(r.x, r.y, r.width, r.height));
    }

    /** A geometry of one open figure: the straight line from start to end. */
    public static PathIterable line(long start, long end) {
        PathCommand figure = new PathCommand();
        PointEntry points = new PointEntry();
        points.points.add(start);
        points.points.add(end);
        figure.addSegment(points);
        PathIterable geometry = new PathIterable();
        CollectionUtils.add(geometry.figures, figure);
        return geometry;
    }

    /** Maps every figure by the transform, in place (see PathCommand.transform). */
    public void transform(GradientMapper transform) {
        for (PathCommand figure : figures) {
            figure.transform(transform);
        }
    }
}
