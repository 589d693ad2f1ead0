package app.core;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * An Android Path that also keeps its segments, so they can be walked in order the way
 * java.awt.geom.PathIterator walks a shape: type 0 move, 1 line, 3 cubic, 4 close. Quadratic
 * curves are kept as the equal cubic.
 */
public class GraphicsPath extends Path {

    /**
     * One recorded segment: its type and end point (moves and lines), or two control points and
     * the end point (cubics). A close has no points.
     */
    public static final class PathSegment {
        public final int type;
        public final float[] points;

        public PathSegment(int type, float[] points) {
            this.type = type;
            this.points = points;
        }
    }

    private final ArrayList<PathSegment> segments = new ArrayList<>();
    private float lastX;
    private float lastY;
    private float startX;
    private float startY;

    public GraphicsPath() {
    }

    /** A copy of source, its segments included. */
    public GraphicsPath(GraphicsPath source) {
        super(source);
        for (PathSegment segment : source.segments) {
            segments.add(new PathSegment(segment.type, segment.points.clone()));
        }
        lastX = source.lastX;
        lastY = source.lastY;
        startX = source.startX;
        startY = source.startY;
    }

    /** The segments in drawing order. */
    public List<PathSegment> segments() {
        return segments;
    }

    /** The bounds of path's control points (exact is passed on to Path.computeBounds). */
    public static RectF computeBounds(Path path, boolean exact) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, exact);
        return bounds;
    }

    @Override
    public void moveTo(float x, float y) {
        super.moveTo(x, y);
        segments.add(new PathSegment(0, new float[] {x, y}));
        lastX = startX = x;
        lastY = startY = y;
    }

    @Override
    public void lineTo(float x, float y) {
        super.lineTo(x, y);
        segments.add(new PathSegment(1, new float[] {x, y}));
        lastX = x;
        lastY = y;
    }

    /** Recorded as the cubic with control points two thirds of the way to (x1, y1). */
    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        super.quadTo(x1, y1, x2, y2);
        float c1x = lastX + 2f / 3f * (x1 - lastX);
        float c1y = lastY + 2f / 3f * (y1 - lastY);
        float c2x = x2 + 2f / 3f * (x1 - x2);
        float c2y = y2 + 2f / 3f * (y1 - y2);
        segments.add(new PathSegment(3, new float[] {c1x, c1y, c2x, c2y, x2, y2}));
        lastX = x2;
        lastY = y2;
    }

    @Override
    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        super.cubicTo(x1, y1, x2, y2, x3, y3);
        segments.add(new PathSegment(3, new float[] {x1, y1, x2, y2, x3, y3}));
        lastX = x3;
        lastY = y3;
    }

    @Override
    public void close() {
        super.close();
        segments.add(new PathSegment(4, new float[0]));
        lastX = startX;
        lastY = startY;
    }

    @Override
    public void reset() {
        super.reset();
        segments.clear();
        lastX = lastY = startX = startY = 0f;
    }

    @Override
    public void rewind() {
        super.rewind();
        segments.clear();
        lastX = lastY = startX = startY = 0f;
    }

    /** Transforms the path and every recorded point. */
    @Override
    public void transform(Matrix matrix) {
        super.transform(matrix);
        for (PathSegment segment : segments) {
            matrix.mapPoints(segment.points);
        }
        float[] ends = {lastX, lastY, startX, startY};
        matrix.mapPoints(ends);
        lastX = ends[0];
        lastY = ends[1];
        startX = ends[2];
        startY = ends[3];
    }
}
