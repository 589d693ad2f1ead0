package app.document;

/**
 * Text helpers for document messages.
 */
public final class DocumentText {

    private DocumentText() {
    }

    /** The parts joined in order; a null part adds nothing. */
    public static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (p != null) {
                sb.append(p);
            }
        }
        return sb.toString();
    }
}
