package app.document;

/**
 * The gridline part of a chart's axes, bound to the chart it belongs to (ModelComponents makes
 * it on first request): the major or the minor gridlines.
 */
public class GridPart extends FrameStyle {
    /** True for the major gridlines, false for the minor ones. */
    public final boolean major;

    /** The major gridlines of chart. */
    public GridPart(ChartModel chart) {
        this(chart, true);
    }

    public GridPart(ChartModel chart, boolean major) {
        super(chart);
        this.major = major;
    }
}
