package app.core;

/**
 * The glyph outlines of a font trailer (its root): the font's glyph box, the node its glyphs are
 * placed on and the font program they come from.
 */
public final class GlyphPath {
    public final FloatRect glyphBox;
    public final LayoutNode target;
    public final FontProgram font;

    public GlyphPath(FloatRect glyphBox, LayoutNode target, FontProgram font) {
        this.glyphBox = glyphBox;
        this.target = target;
        this.font = font;
    }
}
