package app.document;

/**
 * A piece of text in which each character keeps its own run formatting, as read from the runs
 * of a field's code.
 */
public final class StyledString {
    /** The text without any characters. */
    public static final StyledString EMPTY = new StyledString(new StyledChar[0]);

    public final StyledChar[] chars;

    public StyledString(StyledChar[] chars) {
        this.chars = chars;
    }

    /** The text in one formatting: each character of text with style. */
    public static StyledString of(String text, ConfigValues style) {
        StyledChar[] chars = new StyledChar[text.length()];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = new StyledChar(text.charAt(i), style);
        }
        return new StyledString(chars);
    }

    public StyledChar charAt(int index) {
        return chars[index];
    }

    /** A copy with a character array of its own. */
    public StyledString copy() {
        return new StyledString(chars.clone());
    }
}
