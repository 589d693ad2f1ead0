package app.document;

/**
 * The laid-out content of a grid cell: a group of items, linked with the contents of the cells
 * before and after it.
 */
public final class ContentNode extends LayoutGroup implements CellNodeRef {
    public CellNodeRef previous;
    public CellNodeRef next;

    @Override
    public CellNodeRef getPreviousCell() {
        return previous;
    }

    @Override
    public CellNodeRef getNextCell() {
        return next;
    }

    @Override
    public void setPreviousCell(CellNodeRef previous) {
        this.previous = previous;
    }

    @Override
    public void setNextCell(CellNodeRef next) {
        this.next = next;
    }
}
