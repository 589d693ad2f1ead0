package app.document;

/**
 * Receives the attributes of a shape type definition as it is parsed, and gives the table they
 * make.
 */
public interface ShapeBuilder {
    void setShapeAttribute(int key, Object value);

    /** The attributes set so far. */
    AttributeTable getAttributes();
}
