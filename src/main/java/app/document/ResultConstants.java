package app.document;

/**
 * Field formula values that are shared.
 */
public final class ResultConstants {
    private ResultConstants() {
    }

    /** The empty value: an empty text. */
    public static final ParseResult EMPTY = new StringResult("");
}
