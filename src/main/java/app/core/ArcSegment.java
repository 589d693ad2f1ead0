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
}
