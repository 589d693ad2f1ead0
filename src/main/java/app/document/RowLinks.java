package app.document;

/**
 * Follows the links between rows.
 */
public final class RowLinks {
    private RowLinks() {
    }

    /** The row row is linked to, following the links to a row that is not linked itself. */
    public static RowNode resolve(RowNode row) {
        RowNode result = row;
        while (result.isLinked() && result.linkedRow != row) {
            result = result.linkedRow;
        }
        return result;
    }
}
