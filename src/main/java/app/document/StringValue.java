package app.document;

/**
 * A CSS value that is a keyword or text, such as "inline-block"; the text is the property's value.
 */
public final class StringValue extends Property {
    /** The -aw-import values of a span that stands for a tab or for a run of spaces on import. */
    public static final StringValue IMPORT_TAB = new StringValue("tab");
    public static final StringValue IMPORT_SPACES = new StringValue("spaces");

    public StringValue(String text) {
        this.value = text;
    }
}
