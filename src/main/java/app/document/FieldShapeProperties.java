package app.document;

/**
 * Shape properties of a field: the field they were made for and the index result that locates
 * it in the host window.
 */
public final class FieldShapeProperties extends ShapeProperties {
    public final BaseField field;
    public final IndexResult location;

    public FieldShapeProperties(BaseField field, IndexResult location) {
        super(2);
        this.field = field;
        this.location = location;
    }
}
