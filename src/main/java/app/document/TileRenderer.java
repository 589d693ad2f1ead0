package app.document;

/**
 * Draws a shape's tiled fill; it belongs to the shape metrics it was made for.
 */
public final class TileRenderer {
    public final ShapeMetrics metrics;

    public TileRenderer(ShapeMetrics metrics) {
        this.metrics = metrics;
    }
}
