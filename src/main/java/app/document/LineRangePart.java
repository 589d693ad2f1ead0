package app.document;

/**
 * The line range part of a chart (drop lines and high-low lines), bound to the chart it belongs to
 * (ModelComponents holds it).
 */
public class LineRangePart extends FrameStyle {
    public LineRangePart(ChartModel chart) {
        super(chart);
    }
}
