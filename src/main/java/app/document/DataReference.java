package app.document;

/**
 * The cell reference a chart data source reads from (such as Sheet1!$B$2:$B$6) and how many cells
 * it covers.
 */
public final class DataReference {
    public String formula;
    /** The number of cells the reference covers. */
    public int length;

    public DataReference(String formula, int length) {
        this.formula = formula;
        this.length = length;
    }

    /** Whether the reference names a range of cells (it holds a colon) rather than one cell or a literal. */
    public boolean isRange() {
        return formula != null && formula.indexOf(':') >= 0;
    }
}
