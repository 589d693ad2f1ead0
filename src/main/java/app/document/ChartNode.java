package app.document;

/**
 * The content of a shape that holds a chart.
 */
public class ChartNode extends ServiceBase {
    /** The chart, or null while it is not loaded. */
    public ChartModel chart;
}
