package app.document;

/**
 * One border line of a table cell: its line style (0 for none) and its width in points.
 */
public class CellBorder {
    public int lineStyle;
    public double lineWidth;

    public CellBorder(int lineStyle, double lineWidth) {
        this.lineStyle = lineStyle;
        this.lineWidth = lineWidth;
    }

    /** The width the line takes in points; a border without a line takes none. */
    public double getLineWidth() {
        return lineStyle == 0 ? 0.0 : lineWidth;
    }
}
