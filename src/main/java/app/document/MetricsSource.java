package app.document;

/**
 * The page metrics of a section in points: page size and margins, and the text area they leave.
 * Relative shape positions and sizes are taken against these.
 */
public class MetricsSource {
    public double pageWidth;
    public double pageHeight;
    public double leftMargin;
    public double rightMargin;
    public double topMargin;
    public double bottomMargin;
    /** The font size in points that em lengths of style properties are taken against. */
    public double fontSize = 12.0;
    /** The paragraph attributes style properties set, by key (2300 the space before, in twips). */
    public final app.core.IntMap<Object> out = new app.core.IntMap<>();

    public MetricsSource(double pageWidth, double pageHeight, double leftMargin, double rightMargin,
                         double topMargin, double bottomMargin) {
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.topMargin = topMargin;
        this.bottomMargin = bottomMargin;
    }

    public double getFontSize() {
        return fontSize;
    }

    public double getPageWidth() {
        return pageWidth;
    }

    public double getPageHeight() {
        return pageHeight;
    }

    public double getLeftMargin() {
        return leftMargin;
    }

    public double getRightMargin() {
        return rightMargin;
    }

    public double getTopMargin() {
        return topMargin;
    }

    public double getBottomMargin() {
        return bottomMargin;
    }

    /** The width between the left and right margins. */
    public double getTextWidth() {
        return pageWidth - leftMargin - rightMargin;
    }

    /** The height between the top and bottom margins. */
    public double getTextHeight() {
        return pageHeight - topMargin - bottomMargin;
    }
}
