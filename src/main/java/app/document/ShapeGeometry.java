package app.document;

import app.core.FloatRect;

/**
 * A shape as it is drawn on a page of its own size: the shape and its bounds (from the origin,
 * turned when the shape is rotated sideways).
 */
public class ShapeGeometry {
    public final Shape shape;
    public final FloatRect bounds;

    public ShapeGeometry(Shape shape) {
        this.shape = shape;
        this.bounds = shape.getRotatedBounds(shape.getRotation());
    }
}
