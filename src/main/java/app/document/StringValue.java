package app.document;

/**
 * A CSS value that is a keyword or text, such as "inline-block"; the text is the property's value.
 */
public final class StringValue extends Property {
    public StringValue(String text) {
        this.value = text;
    }
}
