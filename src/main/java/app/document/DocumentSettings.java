package app.document;

/**
 * The settings of a document as a whole: its compatibility options and how missing glyphs fall
 * back to other fonts.
 */
public class DocumentSettings {
    /** The layout compatibility options the document was written with. */
    public final CompatibilityOptions compatibility = new CompatibilityOptions();
    /** How glyphs missing from a font are found in other fonts; 0 turns the fallback off. */
    public int fontFallback;
}
