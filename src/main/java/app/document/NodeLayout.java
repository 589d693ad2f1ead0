package app.document;

/**
 * The layout a table cell was given: its width range, left and right margins and the width left
 * for content. TableCell builds one on first use and the table layout fills it in.
 */
public class NodeLayout implements TextLayoutResult {
    public final TableCell cell;
    public TextRange range = TextRange.defaultValue;
    public double leftMargin;
    public double rightMargin;
    public double availableWidth;

    public NodeLayout(TableCell cell) {
        this.cell = cell;
    }

    @Override
    public TextRange getRange() {
        return range;
    }

    @Override
    public double getLeftMargin() {
        return leftMargin;
    }

    @Override
    public double getRightMargin() {
        return rightMargin;
    }

    @Override
    public double getAvailableWidth() {
        return availableWidth;
    }
}
