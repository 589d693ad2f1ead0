package app.core;

/**
 * A glyph's index and its advance in font units.
 */
public class GlyphInfo {
    public final int glyphIndex;
    public final float advance;
    /** The code point that maps to the glyph, when it was looked up by index; 0 for none. */
    public int codePoint;

    public GlyphInfo(int glyphIndex, float advance) {
        this.glyphIndex = glyphIndex;
        this.advance = advance;
    }
}
