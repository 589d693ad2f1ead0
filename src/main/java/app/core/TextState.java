package app.core;

/**
 * The text settings a render context draws with: the current font and the extra space between
 * characters, in points.
 */
public final class TextState {
    public FontLayout font;
    public float letterSpacing;

    public TextState(FontLayout font) {
        this.font = font;
    }

    public FontLayout getFont() {
        return font;
    }
}
