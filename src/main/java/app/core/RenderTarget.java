package app.core;

/**
 * Where a drawing is rendered to.
 */
public interface RenderTarget {
    /** Renders with the given stroke renderer as the pen; returns the target to go on with. */
    RenderTarget render(StrokeRenderer pen);
}
