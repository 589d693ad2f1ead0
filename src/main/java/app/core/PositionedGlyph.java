package app.core;

import app.document.WeightFunction;

/**
 * A laid-out glyph: its index and its advance, in points and in font units.
 */
public final class PositionedGlyph implements WeightFunction {
    public final int glyphId;
    public final float advance;
    public final short advanceUnits;

    public PositionedGlyph(int glyphId, float advance, short advanceUnits) {
        this.glyphId = glyphId;
        this.advance = advance;
        this.advanceUnits = advanceUnits;
    }

    /** The advance in points at size, for a font of unitsPerEm units per em. */
    public float advance(int unitsPerEm, float size) {
        return advanceUnits * size / unitsPerEm;
    }

    /** The advance in font units times scale, as for GlyphPlacement. */
    @Override
    public float evaluate(int index, float scale) {
        return advanceUnits * scale;
    }
}
