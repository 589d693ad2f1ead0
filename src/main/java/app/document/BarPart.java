package app.document;

/**
 * The bar part of a chart, bound to the chart it belongs to (ModelComponents holds it).
 */
public class BarPart extends FrameStyle {
    public BarPart(ChartModel chart) {
        super(chart);
    }
}
