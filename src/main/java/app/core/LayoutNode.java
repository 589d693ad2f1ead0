package app.core;

import java.util.ArrayList;

/**
 * The glyphs placed for drawing: each glyph index with the transform from glyph space that places
 * it, and the area they cover, each glyph taken to fill the font's glyph box.
 */
public final class LayoutNode {
    /** The font's box of all glyphs, in glyph space. */
    public final FloatRect glyphBox;
    /** The nesting depth of the node; 0 for a top-level one. */
    public final int depth;
    public final IntList glyphs = new IntList();
    public final ArrayList<GradientMapper> transforms = new ArrayList<>();
    /** The union of the placed glyph boxes; empty until a glyph is placed. */
    public FloatRect bounds = FloatRect.empty;

    public LayoutNode(FloatRect glyphBox, int depth) {
        this.glyphBox = glyphBox;
        this.depth = depth;
    }

    /** Places glyph index under transform and adds the box it covers to bounds. */
    public void place(GradientMapper transform, int index) {
        glyphs.add(index);
        transforms.add(transform);
        FloatRect box = transform.transformRect(glyphBox);
        bounds = glyphs.size == 1 ? box : FloatRect.union(bounds, box);
    }
}
