package app.document;

/**
 * The laid-out content of a grid cell: a group of items, linked with the contents of the cells
 * before and after it.
 */
public final class ContentNode extends LayoutGroup implements CellNodeRef {
    public CellNodeRef previous;
    public CellNodeRef next;

    @Override
    public CellNodeRef getPrevious() {
        return previous;
    }

    @Override
    public CellNodeRef getNext() {
        return next;
    }

    @Override
    public void setPrevious(CellNodeRef previous) {
        this.previous = previous;
    }

    @Override
    public void setNext(CellNodeRef next) {
        this.next = next;
    }
}
