package app.document;

/**
 * Turns a field token into the token written with the field's instruction (its code read from
 * the field); with includeHeader the field's result text is kept in it too. The token made is
 * result.
 */
public final class StreamWrapper {
    public final boolean includeHeader;
    /** The token made by the last visit, or null before one. */
    public Object result;

    public StreamWrapper(boolean includeHeader) {
        this.includeHeader = includeHeader;
    }

    public void visit(Token token) {
        result = new Token(token.field, token.options, token.field.getCode(), includeHeader ? token.field.getCodeText() : null);
    }
}
