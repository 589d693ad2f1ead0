package app.document;

/**
 * The data label part of a chart, bound to the chart it belongs to (ModelComponents holds it).
 */
public class LabelPart extends FrameStyle {
    public LabelPart(ChartModel chart) {
        super(chart);
    }
}
