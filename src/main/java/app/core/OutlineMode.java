package app.core;

/**
 * The form OutlineCache makes glyph outlines in.
 */
public enum OutlineMode {
    /** In points at the font's size, with y pointing down and the baseline at y 0. */
    DEFAULT
}
