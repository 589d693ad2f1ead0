/*
 * Holds a glyph box with a line style, line width and dash pattern. The constructor stores origin,
 * inkLeft, inkTop and advanceRight as left, top, right and bottom; glyph, advanceLeft and inkRight
 * are not stored.
 */
package app.document;

public final class GlyphMetrics {
    public double left;
    public double top;
    public double right;
    public double bottom;
    public int lineStyle;
    public int lineWidth;
    public double[] dashes;

    public GlyphMetrics(String glyph, double origin, double inkLeft, double advanceLeft, double inkTop, double advanceRight, double inkRight, int lineStyle, int lineWidth, double[] dashes) {
        this.left   = origin;
        this.top    = inkLeft;
        this.right  = inkTop;
        this.bottom = advanceRight;
        this.lineStyle = lineStyle;
        this.lineWidth = lineWidth;
        this.dashes     = dashes;
    }
}
