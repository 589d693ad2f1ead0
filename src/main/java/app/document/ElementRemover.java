package app.document;

/**
 * Text helpers of field codes: which characters are control characters, and quoting an argument.
 */
public final class ElementRemover {
    /** A bit per character below 128, set for the control characters (below 32). */
    public static final long[] charTable = {0xFFFFFFFFL, 0L};

    private ElementRemover() {
    }

    /** The text as a quoted field argument: in double quotes, with quotes and backslashes escaped. */
    public static String quote(String text) {
        StringBuilder sb = new StringBuilder(text.length() + 2).append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.append('"').toString();
    }
}
