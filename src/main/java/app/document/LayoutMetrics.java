package app.document;

/**
 * The measures of a laid out section, in layout units: its extent across and the insets at its
 * leading and trailing edges.
 */
public class LayoutMetrics extends MetricsBase {
    public int extent;
    public int leadingInset;
    public int trailingInset;

    public LayoutMetrics(int kind) {
        super(kind);
    }
}
