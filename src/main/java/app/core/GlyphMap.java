package app.core;

/**
 * Glyph metrics by glyph index.
 */
public class GlyphMap extends IntMap<GlyphMetrics> {

    /** Adds the metrics under index; with add set an existing index is an error. */
    public void add(int index, GlyphMetrics glyph, boolean add) {
        put(index, glyph, add);
    }
}
