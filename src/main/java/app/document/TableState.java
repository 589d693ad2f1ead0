package app.document;

/**
 * The state of a table a document writer is building: the table, the row being filled and how
 * far the building is (0 not started, 1 in the table, 2 in a row, 3 in a cell).
 */
public final class TableState {
    public final DocumentWriter writer;
    public Table table;
    public TableRowNode row;
    public int state;

    public TableState(DocumentWriter writer) {
        this.writer = writer;
    }

    /** Ends the current cell; the row stays open for the next cell. */
    public TableCell endCell() {
        if (state != 3) {
            throw new IllegalStateException("Cannot end a cell in this state.");
        }
        state = 2;
        return (TableCell) row.lastChild;
    }

    /**
     * Ends the current row (and its open cell) and moves the writer to the paragraph after the
     * table, where the next row or the end of the table goes on.
     */
    public TableRowNode endRow() {
        if (state == 3) {
            endCell();
        }
        if (state != 2) {
            throw new IllegalStateException("Cannot end a row in this state.");
        }
        TableRowNode ended = row;
        row = null;
        state = 1;
        if (table.nextSibling instanceof ParagraphNode) {
            writer.moveToParagraph((ParagraphNode) table.nextSibling);
        }
        return ended;
    }
}
