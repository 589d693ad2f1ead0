package app.document;

/**
 * The area part of a chart, bound to the chart it belongs to (ModelComponents holds it).
 */
public class AreaPart extends FrameStyle {
    public AreaPart(ChartModel chart) {
        super(chart);
    }
}
