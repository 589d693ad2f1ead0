package app.document;

/**
 * Turns the text read from a field argument's nodes into the argument's value: break chars
 * (line, page, column and paragraph breaks) become spaces or are dropped, and quotes around the
 * whole text can be taken off.
 */
public class TextFormatter {
    /** Whether quotes (straight or curly) around the whole text are taken off. */
    public final boolean unquote;
    /** Whether break chars become spaces; otherwise they are dropped. */
    public final boolean breaksAsSpaces;

    public TextFormatter(boolean unquote, boolean breaksAsSpaces) {
        this.unquote = unquote;
        this.breaksAsSpaces = breaksAsSpaces;
    }

    /** The formatted text; with trim set, spaces at both ends are taken off first. */
    public String format(String text, boolean trim) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == 0xB || c == 0xC || c == 0xD || c == 0xE) {
                if (breaksAsSpaces) {
                    sb.append(' ');
                }
            } else {
                sb.append(c);
            }
        }
        String s = trim ? sb.toString().trim() : sb.toString();
        if (unquote && s.length() >= 2 && isQuote(s.charAt(0)) && isQuote(s.charAt(s.length() - 1))) {
            s = s.substring(1, s.length() - 1);
        }
        return s;
    }

    private static boolean isQuote(char c) {
        return c == '"' || c == '\u201C' || c == '\u201D';
    }
}
