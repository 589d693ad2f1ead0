package app.core;

/**
 * How a line is stroked: solid, or dashed by a pattern of dash and gap lengths.
 */
public class StrokeStyle {
    /** Dash and gap lengths in turn, in units of the pen width; null for a solid line. */
    public float[] dashPattern;
    /** How far into the pattern the line starts, in units of the pen width. */
    public float dashOffset;

    public boolean isSolid() {
        return dashPattern == null || dashPattern.length == 0;
    }
}
