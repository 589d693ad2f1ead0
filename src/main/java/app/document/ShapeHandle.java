package app.document;

/**
 * A handle through which a shape is drawn or written, bound to the shape it was created for.
 */
public class ShapeHandle {
    public final Shape shape;

    public ShapeHandle(Shape shape) {
        this.shape = shape;
    }
}
