package app.document;

/**
 * Something that gives its text in two forms: as shown to the user and as a value.
 */
public interface ResultContext {
    /** The text as displayed. */
    String toDisplayText();

    /** The text in value form. */
    String toValueText();
}
