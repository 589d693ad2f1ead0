package app.core;

/**
 * One 'hmtx' or 'vmtx' entry: a glyph's advance and side bearing in font units.
 */
public class Metric {
    public final short advance;
    public final short sideBearing;
    /** The glyph index, or 0 where the position in the table gives it. */
    public final int glyph;

    public Metric(short advance, short sideBearing, int glyph) {
        this.advance = advance;
        this.sideBearing = sideBearing;
        this.glyph = glyph;
    }
}
