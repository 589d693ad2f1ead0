package app.core;

import app.document.CodePointWeights;

/**
 * Glyphs laid out in one font, raised by yOffset over the run before them.
 */
public final class GlyphRun {
    public final FontLayout font;
    public final CodePointWeights[] glyphs;
    public final float yOffset;

    public GlyphRun(FontLayout font, CodePointWeights[] glyphs, float yOffset) {
        this.font = font;
        this.glyphs = glyphs;
        this.yOffset = yOffset;
    }

    /** The sum of the glyph advances, in points at the font's size. */
    public float getWidth() {
        float scale = font.size / font.trueTypeFont.unitsPerEm;
        float width = 0F;
        for (int i = 0; i < glyphs.length; i++) {
            width += glyphs[i].weightAt(i, scale);
        }
        return width;
    }
}
