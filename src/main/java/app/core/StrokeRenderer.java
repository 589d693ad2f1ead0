package app.core;

/**
 * Draws the strokes (pen lines) a render target is given.
 */
public interface StrokeRenderer {
}
