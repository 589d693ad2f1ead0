package app.document;

/**
 * The frame style part of a chart, bound to the chart it belongs to (ModelComponents makes it on
 * first request).
 */
public class FrameStyle {
    public final ChartModel chart;

    public FrameStyle(ChartModel chart) {
        this.chart = chart;
    }
}
