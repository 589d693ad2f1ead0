package app.document;

/**
 * A cell of a data series at a position: a number, a string or a generated value.
 */
public abstract class Cell {
    /** The cell's position in its series. */
    public int position;
    /** The cell kind: 0 number; subclasses pass their own. */
    public final int kind;

    public Cell(int position, int kind) {
        this.position = position;
        this.kind = kind;
    }

    /** True when the cell's value is marked as valid. */
    public abstract boolean isFlagged();

    public abstract boolean isEmpty();

    public abstract String getText();

    public abstract double getNumber();

    public abstract float getFloatValue();

    /** Whether the cell is missing: null or empty. */
    public static boolean isMissing(Cell cell) {
        return cell == null || cell.isEmpty();
    }
}
