package app.core;

/**
 * The drawing state a raster canvas starts a page in: its transform and whether edges are
 * smoothed.
 */
public final class CanvasState {
    public final GradientMapper transform;
    public final boolean antiAlias;

    public CanvasState(GradientMapper transform, boolean antiAlias) {
        this.transform = transform;
        this.antiAlias = antiAlias;
    }
}
