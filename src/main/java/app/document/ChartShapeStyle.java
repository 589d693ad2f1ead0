package app.document;

import app.core.Pen;

/**
 * The fill and outline a chart element (such as the plot area) is drawn with; a missing fill is
 * taken from the chart's palette.
 */
public final class ChartShapeStyle {
    /** The fill, or null for the palette's colour. */
    public Object brush;
    /** The outline, or null for none. */
    public Pen pen;
}
