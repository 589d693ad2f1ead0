package app.core;

/**
 * The metrics of one glyph in font units, with its color layers when the font has a COLR table.
 */
public class GlyphMetrics {
    public final int index;
    public final short advanceWidth;
    public final short leftSideBearing;
    public final short advanceHeight;
    public final short topSideBearing;
    public ColorLayerList colorLayers;

    public GlyphMetrics(int index, short advanceWidth, short leftSideBearing, short advanceHeight, short topSideBearing) {
        this.index = index;
        this.advanceWidth = advanceWidth;
        this.leftSideBearing = leftSideBearing;
        this.advanceHeight = advanceHeight;
        this.topSideBearing = topSideBearing;
    }

    /** An advance in the font's units scaled to the 20480 units per em that SVG glyphs use. */
    public static double scaledAdvance(float advance, RateState font) {
        return advance * 20480.0 / font.unitsPerEm;
    }
}
