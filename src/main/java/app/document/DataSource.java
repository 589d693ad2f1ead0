package app.document;

/**
 * The data of a chart series part (its categories, keys or values): the cells read and the
 * reference they were read from, with the number of dimensions (levels) of its categories.
 */
public final class DataSource {
    public DataReference reference;
    public final CellValues values = new CellValues();
    /** The number of category levels: 1 for a plain list, more for multi-level categories. */
    public int dimensions = 1;

    public DataReference reference() {
        return reference;
    }

    public CellValues values() {
        return values;
    }

    public int dimensions() {
        return dimensions;
    }

    public boolean isEmpty() {
        return values.size() == 0;
    }

    /** Whether every cell present is a number cell (kind 0). */
    public boolean isNumeric() {
        for (Cell cell : values.cells) {
            if (cell != null && cell.kind != 0) {
                return false;
            }
        }
        return true;
    }
}
