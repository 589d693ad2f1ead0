package app.core;

/**
 * A glyph as drawn: its outline, the paint it is filled with and the transforms (effects) its
 * outline goes through, first to last.
 */
public class GlyphNode {
    public final PathIterable outline;
    /** What the glyph is filled with, or null. */
    public Paint fill;
    public final TransformList effects = new TransformList();

    public GlyphNode(PathIterable outline) {
        this.outline = outline;
    }
}
