package app.document;

/**
 * A field code value that is a text.
 */
public final class StringResult extends ParseResult {
    public final String value;

    public StringResult(String value) {
        this.value = value;
    }

    /** An empty (or missing) text is an empty value. */
    @Override
    public int getType() {
        return value == null || value.isEmpty() ? TYPE_EMPTY : TYPE_TEXT;
    }

    /** The text itself; a missing text gives "". */
    @Override
    public String toText() {
        return value == null ? "" : value;
    }
}
