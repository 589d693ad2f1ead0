package app.document;

/**
 * One entry recorded for a picture fill: the style it names, or none for a placeholder.
 */
public final class StyleEntry {
    public final Style style;

    public StyleEntry() {
        this(null);
    }

    public StyleEntry(Style style) {
        this.style = style;
    }
}
