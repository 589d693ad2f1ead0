package app.core;

/**
 * Measures the advance of single code points at a given font size.
 */
public interface TextMeasurer {
    /** The advance of a code point at size, in points. */
    float measure(int code, float size);

    /** The advance of a code point at size; the same as measure. */
    default float getGlyphAdvance(int code, float size) {
        return measure(code, size);
    }
}
