package app.core;

import android.graphics.PointF;

/**
 * Geometry helpers of the gradient shader: tolerant comparison, line intersection and the
 * farthest path point from a center.
 */
public final class CurveMath {
    /** Coordinates closer than this are the same. */
    public static final double EPSILON = 1e-9;

    private CurveMath() {
    }

    public static boolean nearlyEqual(double a, double b) {
        return Math.abs(a - b) < EPSILON;
    }

    /**
     * The largest squared distance from center to any point of the path's segments.
     */
    public static double maxSquaredDistance(GraphicsPath path, PointF center) {
        double max = 0.0;
        for (GraphicsPath.PathSegment segment : path.segments()) {
            float[] points = segment.points;
            for (int i = 0; i + 1 < points.length; i += 2) {
                double dx = points[i] - center.x;
                double dy = points[i + 1] - center.y;
                max = Math.max(max, dx * dx + dy * dy);
            }
        }
        return max;
    }

    /**
     * Intersects two line segments and writes the points to out. Crossing segments give one
     * point; collinear overlapping segments give the two ends of the overlap (one when they only
     * touch); others give 0.
     */
    public static int lineIntersections(Shape.LineSegment a, Shape.LineSegment b, Vec2.Point2[] out) {
        double rx = a.x2 - a.x1;
        double ry = a.y2 - a.y1;
        double sx = b.x2 - b.x1;
        double sy = b.y2 - b.y1;
        double denominator = rx * sy - ry * sx;
        double qpx = b.x1 - a.x1;
        double qpy = b.y1 - a.y1;
        if (nearlyEqual(denominator, 0.0)) {
            if (!nearlyEqual(qpx * ry - qpy * rx, 0.0)) {
                return 0; // parallel
            }
            double rr = rx * rx + ry * ry;
            if (nearlyEqual(rr, 0.0)) {
                return 0;
            }
            // Collinear: project b's ends onto a as parameters and clip to a.
            double t0 = (qpx * rx + qpy * ry) / rr;
            double t1 = t0 + (sx * rx + sy * ry) / rr;
            double from = Math.max(0.0, Math.min(t0, t1));
            double to = Math.min(1.0, Math.max(t0, t1));
            if (from > to + EPSILON) {
                return 0;
            }
            out[0] = new Vec2.Point2(a.x1 + from * rx, a.y1 + from * ry);
            if (nearlyEqual(from, to)) {
                return 1;
            }
            out[1] = new Vec2.Point2(a.x1 + to * rx, a.y1 + to * ry);
            return 2;
        }
        double t = (qpx * sy - qpy * sx) / denominator;
        double u = (qpx * ry - qpy * rx) / denominator;
        if (t < -EPSILON || t > 1.0 + EPSILON || u < -EPSILON || u > 1.0 + EPSILON) {
            return 0;
        }
        out[0] = new Vec2.Point2(a.x1 + t * rx, a.y1 + t * ry);
        return 1;
    }
}
