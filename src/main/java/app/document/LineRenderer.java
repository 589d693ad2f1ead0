package app.document;

/**
 * Draws the outline (stroke) of a shape; it reads the shape's geometry and context from the
 * metrics it belongs to.
 */
public final class LineRenderer {
    public final ShapeMetrics metrics;

    public LineRenderer(ShapeMetrics metrics) {
        this.metrics = metrics;
    }
}
