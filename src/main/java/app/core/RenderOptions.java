package app.core;

/**
 * Options for rasterizing an effect chain: the color the raster is cleared to before drawing, or
 * null to leave it transparent.
 */
public final class RenderOptions {
    public final Alignment background;

    public RenderOptions(Alignment background) {
        this.background = background;
    }
}
