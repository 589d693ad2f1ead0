package app.document;

/**
 * The content of a shape that holds a chart.
 */
public class ChartNode extends ServiceBase {
    /** The chart, or null while it is not loaded. */
    public ChartModel chart;
    /** For a drawing picture: the shape type of its geometry (ShapeTypes). */
    public int shapeType;
    /** For a drawing picture: its picture fill. */
    public ChartData chartData;
    /** For a drawing picture: its name, description and style. */
    public PlotArea plot;
}
