package app.document;

/**
 * Checks on the numbered levels headings and list entries use.
 */
public final class NumberFormats {
    private NumberFormats() {
    }

    /** Whether level is one of the nine levels, 1 to 9. */
    public static boolean isValid(int level) {
        return level >= 1 && level <= 9;
    }
}
