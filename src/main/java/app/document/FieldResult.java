package app.document;

/**
 * What a field produced when it was updated, such as the text of a TEMPLATE field; it keeps the
 * field it belongs to.
 */
public abstract class FieldResult {
    public final BaseField field;

    public FieldResult(BaseField field) {
        this.field = field;
    }
}
