package app.document;

/**
 * Box types that show text.
 */
public final class TextTypes {
    private TextTypes() {
    }

    /** Whether a box of type shows text: a TextBox (type 3). */
    public static boolean isTextType(int type) {
        return type == 3;
    }
}
