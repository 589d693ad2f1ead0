package androidx.appcompat.graphics.drawable;

/**
 * Shared arithmetic for text measuring: adds one glyph's advance to a running width.
 */
public final class GlyphAdvance {
    private GlyphAdvance() {
    }

    /**
     * The running width plus one glyph: the size scaled by the font's scale, plus the glyph's own
     * advance.
     */
    public static float a(float fontScale, float size, float glyphAdvance, float width) {
        return size * fontScale + glyphAdvance + width;
    }
}
