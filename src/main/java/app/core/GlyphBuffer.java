package app.core;

/**
 * Room for the glyphs of a text span: valuesPerGlyph ints for each of up to capacity glyphs.
 */
public final class GlyphBuffer {
    public final int[] values;
    public final int valuesPerGlyph;

    public GlyphBuffer(int capacity, int valuesPerGlyph) {
        this.values = new int[capacity * valuesPerGlyph];
        this.valuesPerGlyph = valuesPerGlyph;
    }
}
