package app.core;

/**
 * Makes the brush a shape is filled with.
 */
public interface BrushSource {
    /** A new brush for one shape. */
    Object createBrush();
}
