package app.core;

/**
 * A glyph's index and its advance in font units.
 */
public class GlyphInfo {
    public final int glyphIndex;
    public final float advance;

    public GlyphInfo(int glyphIndex, float advance) {
        this.glyphIndex = glyphIndex;
        this.advance = advance;
    }
}
