package app.document;

/**
 * Which glyph outlines a GlyphProvider hands out: those of the font registered under a key, in a
 * style (style bits 1 italic, 2 bold; 0 regular).
 */
public class FontRequest {
    public final int fontKey;
    public final int style;

    public FontRequest(int fontKey, int style) {
        this.fontKey = fontKey;
        this.style = style;
    }
}
