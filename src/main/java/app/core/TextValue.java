package app.core;

/**
 * An immutable text value built by a {@link TextBuilder}.
 */
public final class TextValue {
    /** The characters of the value. */
    public final String text;

    public TextValue(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
