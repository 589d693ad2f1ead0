package app.core;

/**
 * Where a layout box stands in its line once its paragraph is put in display order: the box
 * before it and the direction its bidi run resolved to.
 */
public final class BoxLayout {
    /** The box before this one in display order, or null for the first. */
    public Box previous;
    /** Whether the box's bidi run runs right to left. */
    public boolean rightToLeft;
}
