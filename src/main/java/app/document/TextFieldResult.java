package app.document;

/**
 * A field result that is a text, such as the template name of a TEMPLATE field; asText tells
 * whether it is inserted as plain text.
 */
public final class TextFieldResult extends FieldResult {
    public final String text;
    public final boolean asText;

    public TextFieldResult(BaseField field, String text, boolean asText) {
        super(field);
        this.text = text;
        this.asText = asText;
    }
}
