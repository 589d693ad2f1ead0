package app.core;

/**
 * How a line is stroked: its paint, width, caps and joins, solid or dashed by a pattern of dash
 * and gap lengths.
 */
public class StrokeStyle {
    /** Dash and gap lengths in turn, in units of the pen width; null for a solid line. */
    public float[] dashPattern;
    /** How far into the pattern the line starts, in units of the pen width. */
    public float dashOffset;

    /** What the line is painted with, or null for no paint. */
    public Paint paint;
    public float width;
    /** The cap of line ends: 0 flat (butt), 1 square, 2 round; 17 and 18 are square and round too. */
    public int lineCap;
    /** The cap of dash ends, coded as lineCap. */
    public int dashCap;
    /** The join of line segments: 0 miter, 1 bevel, 2 round. */
    public int lineJoin;
    public float miterLimit = 10f;
    /** 0 for a solid line; any other style dashes it by dashPattern. */
    public int dashStyle;
    /** The binary raster operation the line is drawn with (GDI R2_ codes, 13 copies the pen), or 0 for none given. */
    public int rasterOp;

    public StrokeStyle() {
    }

    /** A solid line of the color and width. */
    public StrokeStyle(Alignment color, float width) {
        this.paint = new SolidPaint(color);
        this.width = width;
    }

    public boolean isSolid() {
        return dashPattern == null || dashPattern.length == 0;
    }

    /** A copy whose fields can be changed without changing this one; the dash pattern is shared. */
    public StrokeStyle copy() {
        StrokeStyle c = new StrokeStyle();
        c.dashPattern = dashPattern;
        c.dashOffset = dashOffset;
        c.paint = paint;
        c.width = width;
        c.lineCap = lineCap;
        c.dashCap = dashCap;
        c.lineJoin = lineJoin;
        c.miterLimit = miterLimit;
        c.dashStyle = dashStyle;
        c.rasterOp = rasterOp;
        return c;
    }

    public void setDashes(float[] dashes) {
        this.dashPattern = dashes;
    }
}
