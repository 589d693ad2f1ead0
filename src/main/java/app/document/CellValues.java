package app.document;

import java.util.ArrayList;

/**
 * The cells of a chart data source in order; each cell keeps its own position, and positions may
 * have gaps.
 */
public final class CellValues {
    public final ArrayList<Cell> cells = new ArrayList<>();

    public Cell get(int index) {
        return cells.get(index);
    }

    public int size() {
        return cells.size();
    }

    /** The highest position of a cell, or -1 when there is none. */
    public int lastIndex() {
        int last = -1;
        for (Cell cell : cells) {
            if (cell != null) {
                last = Math.max(last, cell.position);
            }
        }
        return last;
    }
}
