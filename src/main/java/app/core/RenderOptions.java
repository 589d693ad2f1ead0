package app.core;

/**
 * Options for rasterizing an effect chain or drawing: the color the raster is cleared to before
 * drawing, or null to leave it transparent, and whether flattened drawings stay vector graphics.
 */
public final class RenderOptions {
    public final Alignment background;

    /** Whether drawings flattened into pictures are kept as vector graphics (SVG) instead of bitmaps. */
    public boolean vector;

    public RenderOptions(Alignment background) {
        this.background = background;
    }

    public boolean isVector() {
        return vector;
    }
}
