package app.document;

/**
 * The cells (node type 7) of a table row, found afresh on each walk.
 */
public class CellCollection extends NodeFilter<TableCell> {

    public CellCollection(DocNode row) {
        super(row, 7, false);
    }
}
