package app.document;

/**
 * The axis part of a chart, bound to the chart it belongs to (ModelComponents holds it).
 */
public class AxisPart extends FrameStyle {
    public AxisPart(ChartModel chart) {
        super(chart);
    }
}
