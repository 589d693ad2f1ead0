package app.core;

/**
 * A shape of a drawing: a path geometry drawn with a pen and filled with a brush, either of
 * which may be missing.
 */
public class PathShape extends DrawingElement {
    public PathIterable geometry;
    public Pen pen;
    /** What the shape is filled with, or null. */
    public Object brush;
    /** The paint of the shape's inside as page renderers draw it, or null for none. */
    public Paint fill;
    /** How page renderers draw the shape's outline, or null for none. */
    public StrokeStyle stroke;
    /** The transform of the shape, or null for none. */
    public GradientMapper transform;
    /** The path the shape is clipped to, or null. */
    public PathIterable clip;

    public PathShape() {
        this(new PathIterable());
    }

    public PathShape(PathIterable geometry) {
        this.geometry = geometry;
    }
}
