package app.document;

import app.core.ObjectStack;
import java.util.ArrayList;

/**
 * Builds the grid of the tables a walk over a document meets, one state per open table (nested
 * tables stack up): the rows and cells begun and ended, with the pad cells that fill a row up to
 * the table's grid after its last cell, and the cell and row formats applied.
 */
public final class TableBuilder {
    /** The states of the open tables, innermost on top. */
    public final ObjectStack<TableState> states = new ObjectStack<>();
    /** The tables ended so far, in the order they ended. */
    public final ArrayList<TableState> tables = new ArrayList<>();
    /** The cell and row formats applied last; null before the first. */
    public AttributeStore cellFormat;
    public AttributeStore rowFormat;

    /** The state of the innermost open table. */
    public TableState current() {
        return states.peek();
    }

    /** Opens the state of table, which becomes the current one. */
    public void beginTable(Table table) {
        states.push(new TableState(table));
    }

    /** Lays the current table's rows out on its grid: the cells each row shows and the pads after them. */
    public void setupTable(Table table) {
        current().setup(table);
    }

    /** Ends the current table; its state stays on the stack until the caller pops it. */
    public void endTable(Table table) {
        tables.add(current());
    }

    /** Starts a row of the current table in the built grid. */
    public void beginRow() {
        current().built.add(new ArrayList<GridCell>());
    }

    /** Ends the row begun last; every cell of it must be ended. */
    public void endRow() {
        if (current().cellOpen) {
            throw new IllegalStateException("A cell of the row is still open.");
        }
    }

    /** Starts the cell the current table expects next (a cell of the row or a pad). */
    public void beginCell() {
        TableState state = current();
        GridCell cell = state.nextCell();
        if (cell == null) {
            throw new IllegalStateException("The row has no more cells.");
        }
        state.built.get(state.built.size() - 1).add(cell);
        state.cellOpen = true;
    }

    /** Ends the cell begun last. */
    public void endCell() {
        current().cellOpen = false;
    }

    /** Whether cell's format is another one than the format applied last. */
    public boolean needsCellFormat(TableCell cell) {
        return cell.state != cellFormat;
    }

    public void applyCellFormat(TableCell cell) {
        cellFormat = cell.state;
    }

    /** Whether row's format is another one than the format applied last. */
    public boolean needsRowFormat(TableRowNode row) {
        return row.attributes != rowFormat;
    }

    public void applyRowFormat(TableRowNode row) {
        rowFormat = row.attributes;
    }

    /** One cell of the grid: a cell of the table, or a pad (cell null) that fills the grid. */
    public static final class GridCell {
        public final TableCell cell;

        public GridCell(TableCell cell) {
            this.cell = cell;
        }

        public boolean isPad() {
            return cell == null;
        }
    }

    /** Where the building of one table stands: its row, the cell expected next, and the rows built. */
    public static final class TableState {
        public final Table table;
        /** The cells each row shows (cells continuing a vertical merge are not shown) and its pads. */
        public final ArrayList<ArrayList<GridCell>> layout = new ArrayList<>();
        /** The cells begun, row by row. */
        public final ArrayList<ArrayList<GridCell>> built = new ArrayList<>();
        /** The row open now (-1 before the first), and the index of the cell expected next in it. */
        public int rowIndex = -1;
        public int cellIndex;
        public boolean rowOpen;
        public boolean cellOpen;

        public TableState(Table table) {
            this.table = table;
        }

        void setup(Table table) {
            layout.clear();
            int columns = table.getColumnCount();
            RowCollection rows = table.getRows();
            for (int i = 0; i < rows.getCount(); i++) {
                ArrayList<GridCell> cells = new ArrayList<>();
                int span = 0;
                for (DocNode node : rows.getRow(i).getCells().getNodes()) {
                    TableCell cell = (TableCell) node;
                    span += cell.cellFormat.getGridSpan();
                    if (!cell.state.getFormat().isHidden()) {
                        cells.add(new GridCell(cell));
                    }
                }
                for (; span < columns; span++) {
                    cells.add(new GridCell(null));
                }
                layout.add(cells);
            }
        }

        /** Moves to the next row; its first cell is expected next. */
        public void openRow() {
            rowIndex++;
            cellIndex = 0;
            rowOpen = true;
        }

        public void closeRow() {
            rowOpen = false;
        }

        /** The cell expected next in the open row, or null when the row has no more. */
        public GridCell nextCell() {
            if (rowIndex < 0 || rowIndex >= layout.size()) {
                return null;
            }
            ArrayList<GridCell> cells = layout.get(rowIndex);
            return cellIndex < cells.size() ? cells.get(cellIndex) : null;
        }

        /** The cell expected next has been written: the one after it is expected now. */
        public void closeCell() {
            cellIndex++;
        }
    }
}
