package app.document;

import android.graphics.RectF;

/**
 * The shape being drawn and the bounds it is drawn into.
 */
public final class DrawingContext {
    public final Shape shape;
    public final RectF bounds;

    public DrawingContext(Shape shape, RectF bounds) {
        this.shape = shape;
        this.bounds = bounds;
    }

    public Shape getShape() {
        return shape;
    }
}
