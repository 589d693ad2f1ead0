package app.document;

/**
 * Keeps containers valid after nodes were taken out of them; also the text helpers of field
 * codes (control characters, quoting an argument).
 */
public final class ElementRemover {
    private ElementRemover() {
    }

    /** A bit per character below 128, set for the control characters (below 32). */
    public static final long[] charTable = {0xFFFFFFFFL, 0L};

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

    /** Gives a container (a cell or a body) that no longer holds a paragraph an empty one. */
    public static void ensureNotEmpty(ContainerNode<?> container) {
        if (container.getChild(8) == null) {
            container.appendChild(new ParagraphNode(container.getDocument()));
        }
    }
}
