package app.core;

/**
 * An elliptical arc of a path: part of the ellipse inside bounds, from startAngle through
 * sweepAngle degrees (clockwise, 0 along the x axis).
 */
public class ArcSegment {
    public final RectangleF bounds;
    public final float startAngle;
    public final float sweepAngle;

    public ArcSegment(RectangleF bounds, float startAngle, float sweepAngle) {
        this.bounds = bounds;
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }

    /** The point of the ellipse at angle degrees, packed as by PointPacker. */
    public long pointAt(float angle) {
        double radians = Math.toRadians(angle);
        float rx = bounds.width / 2f;
        float ry = bounds.height / 2f;
        float x = (float) (bounds.x + rx + rx * Math.cos(radians));
        float y = (float) (bounds.y + ry + ry * Math.sin(radians));
        return PointPacker.pack(x, y);
    }

    public long getStartPoint() {
        return pointAt(startAngle);
    }

    public long getEndPoint() {
        return pointAt(startAngle + sweepAngle);
    }

    /**
     * The arc as cubic curves of at most 90 degrees each, in drawing order; each control point
     * lies along the tangent at 4/3 tan(sweep/4) of the radius.
     */
    public Points4[] toCurves() {
        int count = Math.max(1, (int) Math.ceil(Math.abs(sweepAngle) / 90f));
        double step = Math.toRadians(sweepAngle) / count;
        double k = 4.0 / 3.0 * Math.tan(step / 4);
        double rx = bounds.width / 2.0;
        double ry = bounds.height / 2.0;
        double cx = bounds.x + rx;
        double cy = bounds.y + ry;
        Points4[] curves = new Points4[count];
        double a = Math.toRadians(startAngle);
        for (int i = 0; i < count; i++) {
            double b = a + step;
            double ax = cx + rx * Math.cos(a);
            double ay = cy + ry * Math.sin(a);
            double bx = cx + rx * Math.cos(b);
            double by = cy + ry * Math.sin(b);
            curves[i] = new Points4(PointPacker.pack((float) ax, (float) ay),
                    PointPacker.pack((float) (ax - k * rx * Math.sin(a)), (float) (ay + k * ry * Math.cos(a))),
                    PointPacker.pack((float) (bx + k * rx * Math.sin(b)), (float) (by - k * ry * Math.cos(b))),
                    PointPacker.pack((float) bx, (float) by));
            a = b;
        }
        return curves;
    }
}
