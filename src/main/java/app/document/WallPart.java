package app.document;

/**
 * The wall part of a chart (the area behind the plot), bound to the chart it belongs to
 * (ModelComponents holds it).
 */
public class WallPart extends FrameStyle {
    public WallPart(ChartModel chart) {
        super(chart);
    }
}
