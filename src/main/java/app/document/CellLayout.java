package app.document;

/**
 * A table cell that spans several grid columns, with the first column it starts at; these are
 * sized after the single-column cells, narrower spans first.
 */
public final class CellLayout implements Comparable<CellLayout> {
    public final TableCell cell;
    /** The number of grid columns the cell spans. */
    public final int span;
    /** The grid column the cell starts at. */
    public final int slotIdx;

    public CellLayout(TableCell cell, int slotIdx) {
        this.cell = cell;
        this.span = NodeUtils.getColumnSpan(cell);
        this.slotIdx = slotIdx;
    }

    @Override
    public int compareTo(CellLayout other) {
        return Integer.compare(span, other.span);
    }
}
