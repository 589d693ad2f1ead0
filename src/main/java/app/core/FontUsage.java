package app.core;

import java.util.TreeSet;

/**
 * A font text was drawn in and the characters drawn in it.
 */
public final class FontUsage {
    public final RateState font;
    /** The code points drawn, in ascending order. */
    public final TreeSet<Integer> codePoints = new TreeSet<>();

    public FontUsage(RateState font) {
        this.font = font;
    }

    /** Adds the code points of text; a surrogate pair is one code point. */
    public void add(String text) {
        if (text == null) {
            return;
        }
        int i = 0;
        while (i < text.length()) {
            int codePoint = text.codePointAt(i);
            codePoints.add(codePoint);
            i += Character.charCount(codePoint);
        }
    }
}
