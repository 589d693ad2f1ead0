package app.core;

import java.util.ArrayList;

/**
 * The glyph nodes a shape draws, in drawing order.
 */
public class GlyphGroup {
    public final ArrayList<GlyphNode> nodes = new ArrayList<>();

    public void addNode(GlyphNode node) {
        nodes.add(node);
    }
}
