package app.document;

/**
 * The properties a shape gets when no content supplies them: a plain property set owned by the
 * shape.
 */
public class DefaultProperties extends ShapeProperties {
    public DefaultProperties(Shape shape) {
        super(0);
        this.owner = shape;
    }
}
