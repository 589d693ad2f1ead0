package app.document;

/**
 * The series part of a chart, bound to the chart it belongs to (ModelComponents holds it).
 */
public class SeriesPart extends FrameStyle {
    public SeriesPart(ChartModel chart) {
        super(chart);
    }
}
