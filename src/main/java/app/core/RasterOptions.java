package app.core;

/**
 * How a picture's pixel layers are rasterized: their resolution and whether edges are smoothed.
 */
public final class RasterOptions {
    /** Dots per inch of a layer; the picture's points are 72 per inch. */
    public int resolution = 96;
    /** Whether shapes and text are drawn with smoothed (antialiased) edges. */
    public boolean antiAlias = true;
}
