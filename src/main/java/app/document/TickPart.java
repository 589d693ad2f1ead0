package app.document;

/**
 * The tick mark part of a chart's axes, bound to the chart it belongs to (ModelComponents holds
 * it).
 */
public class TickPart extends FrameStyle {
    public TickPart(ChartModel chart) {
        super(chart);
    }
}
