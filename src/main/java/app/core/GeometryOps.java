package app.core;

import java.util.ArrayList;

/**
 * Geometry helpers for metafile shapes: splitting a dashed stroke into drawable parts and
 * building cardinal splines.
 */
public final class GeometryOps {
    private GeometryOps() {
    }

    /** The parts a shape is drawn as; toList is null when the shape can be drawn as it is. */
    public static final class Outline {
        private final ArrayList<DrawingElement> parts;

        Outline(ArrayList<DrawingElement> parts) {
            this.parts = parts;
        }

        public ArrayList<DrawingElement> toList() {
            return parts;
        }
    }

    /**
     * Splits a shape whose pen is dashed into its fill (the shape without pen) and one stroked
     * open line per dash, each drawn with a solid copy of the pen. A solid or missing pen needs no
     * splitting unless options ask for it.
     */
    public static Outline outline(PathShape shape, StrokeOptions options) {
        Pen pen = shape.pen;
        StrokeStyle style = options.style;
        if (pen == null || (style.isSolid() && !options.outlineSolid)) {
            return new Outline(null);
        }
        ArrayList<DrawingElement> parts = new ArrayList<>();
        if (shape.brush != null && !options.dropFill) {
            PathShape fill = new PathShape(shape.geometry.copy());
            fill.brush = shape.brush;
            parts.add(fill);
        }
        Pen solid = new Pen(pen.width, pen.color);
        for (PathCommand figure : shape.geometry.figures) {
            PathCommand f = figure;
            if (options.closeFigures && !figure.closed) {
                f = figure.copy();
                f.closed = true;
            }
            LongList points = f.flatten();
            if (style.isSolid()) {
                parts.add(stroke(points, 0, points.size, solid));
            } else {
                addDashes(points, style, Math.max(pen.width, 1f), solid, parts);
            }
        }
        return new Outline(parts);
    }

    private static PathShape stroke(LongList points, int from, int to, Pen pen) {
        PathCommand figure = new PathCommand();
        PointEntry line = new PointEntry();
        for (int i = from; i < to; i++) {
            line.points.add(points.get(i));
        }
        figure.addSegment(line);
        PathShape part = new PathShape();
        CollectionUtils.add(part.geometry.figures, figure);
        part.pen = pen;
        return part;
    }

    /** Walks the polyline and adds one open line for each dash of the pattern. */
    private static void addDashes(LongList points, StrokeStyle style, float unit, Pen pen, ArrayList<DrawingElement> parts) {
        float[] pattern = style.dashPattern;
        int index = 0;
        float left = pattern[0] * unit;
        float offset = style.dashOffset * unit;
        while (offset > 0) {
            float step = Math.min(offset, left);
            offset -= step;
            left -= step;
            if (left <= 0) {
                index = (index + 1) % (pattern.length * (1 + pattern.length % 2));
                left = pattern[index % pattern.length] * unit;
            }
        }
        PointEntry dash = null;
        for (int i = 1; i < points.size; i++) {
            float x0 = Float.intBitsToFloat((int) points.get(i - 1));
            float y0 = PointPacker.getY(points.get(i - 1));
            float x1 = Float.intBitsToFloat((int) points.get(i));
            float y1 = PointPacker.getY(points.get(i));
            float length = (float) Math.hypot(x1 - x0, y1 - y0);
            float done = 0;
            while (done < length) {
                boolean on = index % 2 == 0;
                float step = Math.min(left, length - done);
                float t0 = done / length;
                float t1 = (done + step) / length;
                if (on) {
                    if (dash == null) {
                        dash = new PointEntry();
                        dash.points.add(PointPacker.pack(x0 + (x1 - x0) * t0, y0 + (y1 - y0) * t0));
                    }
                    dash.points.add(PointPacker.pack(x0 + (x1 - x0) * t1, y0 + (y1 - y0) * t1));
                }
                done += step;
                left -= step;
                if (left <= 0) {
                    if (on && dash != null) {
                        parts.add(stroke(dash.points, 0, dash.points.size, pen));
                        dash = null;
                    }
                    index = (index + 1) % (pattern.length * (1 + pattern.length % 2));
                    left = pattern[index % pattern.length] * unit;
                }
            }
        }
        if (dash != null) {
            parts.add(stroke(dash.points, 0, dash.points.size, pen));
        }
    }

    /**
     * A closed cardinal spline through points[offset] to points[offset + count - 1], with the
     * points before and after as the neighbours that shape its ends. Each curve piece is the
     * cubic Bezier with control points tension / 3 along the neighbours' direction, followed in
     * 16 straight steps.
     */
    public static PathIterable createCardinalSpline(long[] points, int offset, int count, float tension) {
        PathIterable geometry = new PathIterable();
        PathCommand figure = new PathCommand();
        PointEntry line = new PointEntry();
        float k = tension / 3f;
        line.points.add(points[offset]);
        for (int i = 0; i < count; i++) {
            int p1 = offset + i;
            float x0 = Float.intBitsToFloat((int) points[p1 - 1]);
            float y0 = PointPacker.getY(points[p1 - 1]);
            float x1 = Float.intBitsToFloat((int) points[p1]);
            float y1 = PointPacker.getY(points[p1]);
            float x2 = Float.intBitsToFloat((int) points[p1 + 1]);
            float y2 = PointPacker.getY(points[p1 + 1]);
            float x3 = Float.intBitsToFloat((int) points[p1 + 2]);
            float y3 = PointPacker.getY(points[p1 + 2]);
            float cx1 = x1 + (x2 - x0) * k;
            float cy1 = y1 + (y2 - y0) * k;
            float cx2 = x2 - (x3 - x1) * k;
            float cy2 = y2 - (y3 - y1) * k;
            for (int s = 1; s <= 16; s++) {
                float t = s / 16f;
                float u = 1 - t;
                float x = u * u * u * x1 + 3 * u * u * t * cx1 + 3 * u * t * t * cx2 + t * t * t * x2;
                float y = u * u * u * y1 + 3 * u * u * t * cy1 + 3 * u * t * t * cy2 + t * t * t * y2;
                line.points.add(PointPacker.pack(x, y));
            }
        }
        figure.addSegment(line);
        figure.closed = true;
        CollectionUtils.add(geometry.figures, figure);
        return geometry;
    }
}
