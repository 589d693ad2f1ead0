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
    /** The effect drawn with the shape (glyph images and text runs of a text effect), or null for none. */
    public EffectChain effect;

    public PathShape() {
        this(new PathIterable());
    }

    public PathShape(PathIterable geometry) {
        this.geometry = geometry;
    }

    /** A shape of one closed rectangle, with neither pen nor fill yet. */
    public static PathShape rectangle(FloatRect r) {
        return new PathShape(PathIterable.fromRectangle(r));
    }

    /** A shape of the straight line from start to end, with neither pen nor fill yet. */
    public static PathShape line(long start, long end) {
        return new PathShape(PathIterable.line(start, end));
    }

    /** A copy whose geometry can be changed without changing this shape; the rest is shared. */
    public PathShape copy() {
        PathShape c = new PathShape(geometry == null ? null : geometry.copy());
        c.pen = pen;
        c.brush = brush;
        c.fill = fill;
        c.stroke = stroke;
        c.transform = transform;
        c.clip = clip;
        c.effect = effect;
        return c;
    }
}
