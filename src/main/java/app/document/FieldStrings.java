package app.document;

/**
 * Texts put into field codes.
 */
public final class FieldStrings {
    /** What separates a field's code from the text next to it when no quotes are used. */
    public static final String separator = " ";

    private FieldStrings() {
    }
}
