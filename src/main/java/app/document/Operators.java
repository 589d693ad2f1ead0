package app.document;

/**
 * The operator characters block tokens are made of, as int codes.
 */
public final class Operators {
    public static final int NONE = 0;
    public static final int MINUS = 1;
    public static final int PLUS = 2;
    public static final int ASTERISK = 3;

    private Operators() {
    }

    /** The code of c: MINUS, PLUS or ASTERISK, or NONE for any other character. */
    public static int fromChar(char c) {
        switch (c) {
            case '-':
                return MINUS;
            case '+':
                return PLUS;
            case '*':
                return ASTERISK;
            default:
                return NONE;
        }
    }
}
