package app.document;

/**
 * A link in the chain of cell contents of a grid: it knows the contents before and after it.
 */
public interface CellNodeRef {
    CellNodeRef getPreviousCell();

    CellNodeRef getNextCell();

    void setPreviousCell(CellNodeRef previous);

    void setNextCell(CellNodeRef next);
}
