package app.document;

/**
 * The columns of a math grid as its layout measures them: each column's width and the x of its
 * anchor, the per-column alignments and the spacing between columns.
 */
public final class TableGridSpec {
    public final int columnCount;
    /** Each column's width, grown by measureColumn. */
    public final float[] widths;
    /** Where in each column the cells' anchors line up, from the column's left edge. */
    public final float[] anchorOffsets;
    /** The alignment of each column (3 right, 2 left, 1 center, 0 anchor); may be shorter. */
    public int[] alignments = new int[0];
    /** The space between two columns. */
    public float spacing;

    public TableGridSpec(int columnCount) {
        this.columnCount = columnCount;
        this.widths = new float[columnCount];
        this.anchorOffsets = new float[columnCount];
    }

    /**
     * Takes a cell of column into account: the column's anchor moves right as far as the cell
     * needs left of its anchor, and the width grows to hold what the cell needs right of it. A
     * cell without an anchor (NaN) is anchored at its middle.
     */
    public void measureColumn(float width, float anchor, int column) {
        float left = Float.isNaN(anchor) ? width / 2.0F : anchor;
        float before = Math.max(anchorOffsets[column], left);
        float after = Math.max(widths[column] - anchorOffsets[column], width - left);
        anchorOffsets[column] = before;
        widths[column] = before + after;
    }
}
