package app.core;

/**
 * Finds, among the faces of a font matcher, one that shows a code point the current face lacks.
 */
public final class FontFallbacks {
    public final FontMatcher fonts;

    public FontFallbacks(FontMatcher fonts) {
        this.fonts = fonts;
    }

    /**
     * A face other than face with a glyph for codePoint, or null. With matchStyle a face of the
     * same bold and italic bits is preferred; any face with the glyph serves otherwise.
     */
    public RateState findFallback(RateState face, int codePoint, boolean matchStyle) {
        RateState any = null;
        for (FontEntry entry : fonts.collector.getFaces()) {
            if (!(entry instanceof FontInfo)) {
                continue;
            }
            RateState font;
            try {
                font = ((FontInfo) entry).load();
            } catch (RuntimeException e) {
                // A face that cannot be read is skipped.
                continue;
            }
            if (font == null || font == face || font.glyphSource.findGlyph(codePoint) == null) {
                continue;
            }
            if (!matchStyle || (font.flags & 3) == (face.flags & 3)) {
                return font;
            }
            if (any == null) {
                any = font;
            }
        }
        return any;
    }
}
