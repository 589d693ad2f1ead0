package app.document;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Collects styled characters one by one or a string at a time and builds a StyledString of
 * them; it can be cleared and used again.
 */
public final class StyledStringBuilder {
    /** The characters collected so far, in order. */
    public final ArrayList<StyledChar> chars;

    /** An empty builder with room for capacity characters that starts with initial (null: nothing). */
    public StyledStringBuilder(int capacity, StyledString initial) {
        chars = new ArrayList<>(capacity);
        if (initial != null) {
            appendAll(initial);
        }
    }

    public void appendChar(char value, ConfigValues style) {
        chars.add(new StyledChar(value, style));
    }

    /** Appends each character of text in the one formatting style. */
    public void appendString(String text, ConfigValues style) {
        for (int i = 0; i < text.length(); i++) {
            appendChar(text.charAt(i), style);
        }
    }

    public void appendAll(StyledString text) {
        chars.addAll(Arrays.asList(text.chars));
    }

    /** The characters collected so far as a StyledString. */
    public StyledString build() {
        return new StyledString(chars.toArray(new StyledChar[0]));
    }

    /** Forgets the collected characters. */
    public void clear() {
        chars.clear();
    }
}
