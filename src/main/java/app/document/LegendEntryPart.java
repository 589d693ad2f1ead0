package app.document;

/**
 * The legend entry part of a chart, bound to the chart it belongs to (ModelComponents holds it).
 */
public class LegendEntryPart extends FrameStyle {
    public LegendEntryPart(ChartModel chart) {
        super(chart);
    }
}
