package app.core;

/**
 * A shape of a drawing: a path geometry drawn with a pen and filled with a brush, either of
 * which may be missing.
 */
public class PathShape extends DrawingElement {
    public PathGeometry geometry;
    public Pen pen;
    /** What the shape is filled with, or null. */
    public Object brush;

    public PathShape() {
        this(new PathGeometry());
    }

    public PathShape(PathGeometry geometry) {
        this.geometry = geometry;
    }
}
