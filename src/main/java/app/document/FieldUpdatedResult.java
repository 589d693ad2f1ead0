package app.document;

/**
 * The update of a field that wrote its new result into the document itself (an index, an
 * included document): executing it only brings the field's code and result positions up to date
 * with its nodes.
 */
public final class FieldUpdatedResult extends ShapeProperties {
    public FieldUpdatedResult(BaseField field) {
        super(field);
    }

    @Override
    public void execute() {
        ((BaseField) field).refresh(true);
    }
}
