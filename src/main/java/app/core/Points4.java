package app.core;

/**
 * A cubic Bezier segment of a path figure: start point p0, control points p1 and p2, and end point
 * p3, each packed as by PointPacker (x in the low half, y in the high half).
 */
public final class Points4 {
    public final long p0;
    public final long p1;
    public final long p2;
    public final long p3;

    public Points4(long p0, long p1, long p2, long p3) {
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
    }

    /**
     * The cubic form of a quadratic curve from start through control to end: each cubic control
     * point lies two thirds of the way from its end point to the quadratic control point.
     */
    public Points4(long start, long control, long end) {
        this(start, twoThirds(start, control), twoThirds(end, control), end);
    }

    private static long twoThirds(long from, long to) {
        float x = Float.intBitsToFloat((int) from);
        float y = PointPacker.getY(from);
        return PointPacker.pack(x + (Float.intBitsToFloat((int) to) - x) * 2f / 3f,
                y + (PointPacker.getY(to) - y) * 2f / 3f);
    }

    /** The point of the curve at parameter t (0 at p0, 1 at p3). */
    public long pointAt(double t) {
        return PointPacker.pack((float) CubicSolver.evaluate(Float.intBitsToFloat((int) p0), Float.intBitsToFloat((int) p1),
                        Float.intBitsToFloat((int) p2), Float.intBitsToFloat((int) p3), t),
                (float) CubicSolver.evaluate(PointPacker.getY(p0), PointPacker.getY(p1), PointPacker.getY(p2),
                        PointPacker.getY(p3), t));
    }
}
