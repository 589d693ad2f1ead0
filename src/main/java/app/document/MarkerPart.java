package app.document;

/**
 * The marker part of a chart's series, bound to the chart it belongs to (ModelComponents holds
 * it).
 */
public class MarkerPart extends FrameStyle {
    public MarkerPart(ChartModel chart) {
        super(chart);
    }
}
