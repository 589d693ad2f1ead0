package app.document;

import app.core.GlyphData;
import app.core.IntMap;

/**
 * Where glyph shapes take their glyphs from: the glyph index of a character and the outlines of
 * a font's glyphs by index.
 */
public interface GlyphProvider {
    /** The index of the glyph that draws c. */
    int getGlyphIndex(char c);

    /** The outlines of the requested font's glyphs, by glyph index. */
    IntMap<GlyphData> getGlyphs(FontRequest request);
}
