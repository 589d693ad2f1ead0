package app.core;

/**
 * A font of a PDF file: its name and the face it is drawn from, whose font units scale to the
 * 1000 units per em of PDF glyph space.
 */
public class TextRange {
    public String fontName;
    public EmbeddedFont fontSource;

    public TextRange(String fontName, EmbeddedFont fontSource) {
        this.fontName = fontName;
        this.fontSource = fontSource;
    }

    /** A length in font units in PDF glyph space, rounded: 1024 at 2048 units per em gives 500. */
    public int scale(float value) {
        return Math.round(value * 1000f / fontSource.metrics.unitsPerEm);
    }
}
