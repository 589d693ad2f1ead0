package app.document;

/**
 * The chart style extension of a chart: the style part's data, null when the extension names no
 * style.
 */
public class ChartStyle {
    public app.core.BufferedByteSource data;
    /** The chart's style number, 1 to 48, which picks its palette (see ShapeTables). */
    public int styleIndex;
}
