package app.document;

/**
 * A link in the chain of cell contents of a grid: it knows the contents before and after it.
 */
public interface CellNodeRef {
    CellNodeRef getPrevious();

    CellNodeRef getNext();

    void setPrevious(CellNodeRef previous);

    void setNext(CellNodeRef next);
}
