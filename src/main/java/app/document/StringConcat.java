package app.document;

/**
 * Joins parts into one string.
 */
public class StringConcat {
    protected StringConcat() {
    }

    /** The parts joined in order; a null part counts as empty. */
    public static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
