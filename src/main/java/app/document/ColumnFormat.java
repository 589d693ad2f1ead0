package app.document;

/**
 * The format of a matrix column (how its cells are aligned), set up by a caller and then built
 * into a snapshot for each column that uses it.
 */
public final class ColumnFormat {
    /** How the column's cells are aligned (the equation switches give 1, 2 or 3); 0 when not set. */
    public int alignment;

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    /** A copy of the format as it is now; later changes to this one do not reach it. */
    public ColumnFormat build() {
        ColumnFormat column = new ColumnFormat();
        column.alignment = alignment;
        return column;
    }
}
