package app.core;

import java.util.ArrayList;

/**
 * The outline of a shape: a list of path figures.
 */
public class PathGeometry {
    public final ArrayList<PathFigure> figures = new ArrayList<>();

    /** A geometry of one closed rectangle. */
    public static PathGeometry fromRectangle(RectangleF r) {
        PathGeometry geometry = new PathGeometry();
        CollectionUtils.add(geometry.figures, PathFigure.fromRectangle(r));
        return geometry;
    }

    /** A copy whose figures can be changed without changing this one. */
    public PathGeometry copy() {
        PathGeometry c = new PathGeometry();
        for (PathFigure figure : figures) {
            c.figures.add(figure.copy());
        }
        return c;
    }
}
