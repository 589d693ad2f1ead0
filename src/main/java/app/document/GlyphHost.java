package app.document;

import app.core.BoundsCalculator;

/**
 * Where glyph shapes are laid out: the document node they belong to, the provider their glyphs
 * come from and the renderer that measures their glyph nodes as drawn.
 */
public class GlyphHost {
    /** The node the shapes belong to: a DocumentPart. */
    public Object node;
    public GlyphProvider glyphs;
    /** Measures glyph nodes as they are drawn: along their curves, through their effects. */
    public final BoundsCalculator renderer = new BoundsCalculator(true, true);

    public BoundsCalculator getRenderer() {
        return renderer;
    }
}
