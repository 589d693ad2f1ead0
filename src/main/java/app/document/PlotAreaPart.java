package app.document;

/**
 * The plot area part of a chart, bound to the chart it belongs to (ModelComponents holds it).
 */
public class PlotAreaPart extends FrameStyle {
    public PlotAreaPart(ChartModel chart) {
        super(chart);
    }
}
