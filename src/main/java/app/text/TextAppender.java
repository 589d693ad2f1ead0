package app.text;

/**
 * Appends several values to a builder and returns the text.
 */
public final class TextAppender {
    private TextAppender() {
    }

    /** Appends each part (null as "null") and returns the whole builder's text. */
    public static String appendAll(StringBuilder sb, Object... parts) {
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
