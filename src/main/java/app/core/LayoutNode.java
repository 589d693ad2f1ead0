package app.core;

import java.util.ArrayList;

/**
 * The glyphs placed for drawing: each glyph index with the transform from glyph space that places
 * it, and the area they cover, each glyph taken to fill the font's glyph box.
 */
public final class LayoutNode {
    /** The font's box of all glyphs, in glyph space. */
    public final Rect2 glyphBox;
    /** The nesting depth of the node; 0 for a top-level one. */
    public final int depth;
    public final IntList glyphs = new IntList();
    public final ArrayList<GradientMapper> transforms = new ArrayList<>();
    /** The union of the placed glyph boxes; empty until a glyph is placed. */
    public Rect2 bounds = Rect2.empty;

    public LayoutNode(Rect2 glyphBox, int depth) {
        this.glyphBox = glyphBox;
        this.depth = depth;
    }

    /** Places glyph index under transform and adds the box it covers to bounds. */
    public void place(GradientMapper transform, int index) {
        glyphs.add(index);
        transforms.add(transform);
        Rect2 box = transform.transformRect(glyphBox);
        bounds = glyphs.size == 1 ? box : Rect2.union(bounds, box);
    }
}
