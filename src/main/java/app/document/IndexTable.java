package app.document;

import app.core.Alignment;
import app.core.CharUtil;
import app.core.DrawingElement;
import app.core.GradientMapper;
import app.core.PathShape;
import app.core.FloatRect;
import app.core.SolidPaint;
import app.core.StrokeStyle;

/**
 * Draws a shape from its own table of path points (Shape.getPathCoords), as DocumentRenderer
 * draws a shape of fill type 0.
 */
public final class IndexTable {
    private IndexTable() {
    }

    /**
     * The shape's path as one closed figure, mapped from the shape's coordinate space (origin and
     * size) onto its bounds, filled with the shape's color and outlined with a thin black line. A
     * shape without path points gives its bounds as a rectangle.
     */
    public static DrawingElement createDrawing(ShapeGeometry geometry) {
        Shape shape = geometry.shape;
        FloatRect bounds = geometry.bounds;
        long[] points = shape.getPathCoords();
        PathShape drawing;
        if (points == null || points.length == 0) {
            drawing = PathShape.rectangle(bounds);
        } else {
            drawing = new PathShape(CharUtil.polyline(points, true));
            int width = shape.getWidthRaw();
            int height = shape.getHeightRaw();
            if (width > 0 && height > 0) {
                float scaleX = bounds.width / width;
                float scaleY = bounds.height / height;
                ShapeProperties properties = shape.getProperties();
                drawing.transform = new GradientMapper(scaleX, 0f, 0f, scaleY,
                        bounds.x - properties.getCoordOriginX() * scaleX, bounds.y - properties.getCoordOriginY() * scaleY);
            }
        }
        Alignment color = shape.getColor();
        if (color != null) {
            drawing.fill = new SolidPaint(color);
        }
        drawing.stroke = new StrokeStyle(Alignment.BLACK, 1f);
        return drawing;
    }
}
