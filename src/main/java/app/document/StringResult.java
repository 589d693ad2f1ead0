package app.document;

/**
 * A field code value that is a text.
 */
public final class StringResult extends ParseResult {
    public final String value;

    public StringResult(String value) {
        this.value = value;
    }
}
