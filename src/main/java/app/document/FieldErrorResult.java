package app.document;

/**
 * The update of a field that failed: executing it shows the error message as the field's result.
 */
public final class FieldErrorResult extends ShapeProperties {
    public final String message;

    public FieldErrorResult(BaseField field, String message) {
        super(field);
        this.message = message;
    }

    /** Replaces the field's result with the message, as a text result does. */
    @Override
    public void execute() {
        new TextResult((BaseField) field, message, true).execute();
    }
}
