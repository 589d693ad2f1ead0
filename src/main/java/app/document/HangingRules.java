package app.document;

/**
 * Which characters hang at the line edges.
 */
public final class HangingRules {
    private HangingRules() {
    }

    /**
     * The hang mode of a character: 2 (hanging) for CJK and full-width punctuation and for the
     * opening and closing punctuation classes, 3 otherwise.
     */
    public static int classify(char c) {
        if ((c >= '\u3000' && c <= '\u303F') || (c >= '\uFF00' && c <= '\uFF0F')
                || (c >= '\uFF1A' && c <= '\uFF20')) {
            return 2;
        }
        int type = Character.getType(c);
        if (type == Character.START_PUNCTUATION || type == Character.END_PUNCTUATION
                || type == Character.INITIAL_QUOTE_PUNCTUATION || type == Character.FINAL_QUOTE_PUNCTUATION) {
            return 2;
        }
        return 3;
    }
}
