package app.document;

import app.core.Alignment;
import app.core.DrawingElement;
import app.core.PathShape;
import app.core.StrokeStyle;

/**
 * Draws the outline of a shape, as DocumentRenderer draws a shape of a fill type other than 0.
 */
public final class OutlineBuilder {
    private OutlineBuilder() {
    }

    /** The shape's bounds as a rectangle outlined with a thin black line and not filled. */
    public static DrawingElement createDrawing(ShapeGeometry geometry) {
        PathShape drawing = PathShape.rectangle(geometry.bounds);
        drawing.stroke = new StrokeStyle(Alignment.BLACK, 1f);
        return drawing;
    }
}
