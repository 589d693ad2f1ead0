package app.core;

/**
 * The outline of one glyph of a font, in font units (y up), with the units per em it is drawn to
 * a size with (GlyphFactory.create).
 */
public class GlyphData {
    public final PathIterable outline;
    public final int unitsPerEm;

    public GlyphData(PathIterable outline, int unitsPerEm) {
        this.outline = outline;
        this.unitsPerEm = unitsPerEm;
    }
}
