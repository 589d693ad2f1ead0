package app.document;

import java.util.ArrayList;

/**
 * The rows of a table, found afresh on each call: the table's children that are rows.
 */
public final class RowCollection {
    private final Table table;

    public RowCollection(Table table) {
        this.table = table;
    }

    private ArrayList<TableRowNode> rows() {
        ArrayList<TableRowNode> rows = new ArrayList<>();
        for (DocNode child : table.children) {
            if (child instanceof TableRowNode) {
                rows.add((TableRowNode) child);
            }
        }
        return rows;
    }

    public int getCount() {
        return rows().size();
    }

    /** The row at index, counting rows only. */
    public TableRowNode getRow(int index) {
        return rows().get(index);
    }
}
