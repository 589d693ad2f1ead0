package app.document;

/**
 * The legend part of a chart, bound to the chart it belongs to (ModelComponents holds it).
 */
public class LegendPart extends FrameStyle {
    public LegendPart(ChartModel chart) {
        super(chart);
    }
}
