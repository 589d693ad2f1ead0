package app.document;

/**
 * Keeps containers valid after nodes were taken out of them; also the text helpers of field
 * codes (control characters, quoting an argument) and the style export tests.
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

    /**
     * Whether the style is written when the document is saved: every style is, except those the
     * document's style filter keeps out; list styles retyped from RTF (type 12) have no form in a
     * WordprocessingML package (format 9).
     */
    public static boolean isExported(Extension style, java.util.Set<Extension> filter, int format) {
        if (filter.contains(style)) {
            return false;
        }
        return format != 9 || style.type != 12;
    }

    /** Whether the index names a style: 0 to 4094; NO_STYLE (12287) and the rest name none. */
    public static boolean isValidIndex(int index) {
        return index >= 0 && index <= Extension.USER_DEFINED;
    }
}
