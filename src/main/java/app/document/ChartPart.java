package app.document;

/**
 * The chart area part of a chart, bound to the chart it belongs to (ModelComponents holds it).
 */
public class ChartPart extends FrameStyle {
    public ChartPart(ChartModel chart) {
        super(chart);
    }
}
