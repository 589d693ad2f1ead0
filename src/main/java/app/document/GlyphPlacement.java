package app.document;

/**
 * Where one glyph goes: its index, its advance and its offset, in font units.
 */
public class GlyphPlacement implements WeightFunction {
    public final int glyphIndex;
    public final short advance;
    public final short offsetX;
    public final short offsetY;

    public GlyphPlacement(int glyphIndex, short advance, short offsetX, short offsetY) {
        this.glyphIndex = glyphIndex;
        this.advance = advance;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /** The glyph's advance in font units times scale; a placement has one advance for any index. */
    @Override
    public float evaluate(int index, float scale) {
        return advance * scale;
    }
}
