package app.core;

/**
 * Builds glyph outlines of a font program into the glyphs placed on a LayoutNode, within the
 * font's glyph box.
 */
public final class GlyphPath {
    public final Rect2 glyphBox;
    public final LayoutNode target;
    public final FontProgram font;

    public GlyphPath(Rect2 glyphBox, LayoutNode target, FontProgram font) {
        this.glyphBox = glyphBox;
        this.target = target;
        this.font = font;
    }
}
