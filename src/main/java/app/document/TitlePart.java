package app.document;

/**
 * The title part of a chart, bound to the chart it belongs to (ModelComponents holds it).
 */
public class TitlePart extends FrameStyle {
    public TitlePart(ChartModel chart) {
        super(chart);
    }
}
