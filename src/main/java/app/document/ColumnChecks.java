package app.document;

/**
 * Checks on the column count of entries.
 */
public final class ColumnChecks {
    private ColumnChecks() {
    }

    /** Whether entries can be laid out in count columns: 1 to 4. */
    public static boolean isSupported(int count) {
        return count >= 1 && count <= 4;
    }
}
