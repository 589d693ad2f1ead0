package app.core;

/**
 * Defaults of fonts whose glyphs are drawn as outlines.
 */
public final class FontDefaults {
    /** The outline flags of a font that asks for none: no synthetic bold or italic. */
    public static final int FLAGS = 0;

    private FontDefaults() {
    }
}
