package app.document;

/**
 * Applies the properties of a CSS rule to a style: paragraph properties to its paragraph format,
 * font properties to its font.
 */
public interface StyleApplier {
    /** Applies the rule's paragraph properties (margins, alignment, spacing) to format. */
    void applyProps(ParagraphFormat format, StyleProperties props);

    /** Applies the rule's font properties to the font of a style of the given type. */
    void applyFont(FontSettings font, int styleType, StyleProperties props);
}
