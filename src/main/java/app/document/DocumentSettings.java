package app.document;

/**
 * The settings of a document as a whole: its compatibility options, how missing glyphs fall
 * back to other fonts and how deeply it is nested in another document's layout.
 */
public class DocumentSettings {
    /** The layout compatibility options the document was written with. */
    public final CompatibilityOptions compatibility = new CompatibilityOptions();
    /** How glyphs missing from a font are found in other fonts; 0 turns the fallback off. */
    public int fontFallback;
    /** How deeply the document is nested in another's layout: 0 for a document of its own. */
    public int level;
    /** Whether the document's content runs right to left; new nodes then take right-to-left defaults. */
    public boolean rightToLeft;
}
