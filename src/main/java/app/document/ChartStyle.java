package app.document;

/**
 * The chart style extension of a chart: the style part's data, null when the extension names no
 * style.
 */
public class ChartStyle {
    public Object data;
}
