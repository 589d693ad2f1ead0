package app.core;

/**
 * Walks the segments of a path, adding up their length: total so far and lastLength of the last
 * segment. Each advance returns whether the walk goes on; subclasses stop it by returning false.
 */
public class PathWalker {
    /** The length walked so far. */
    public float total;

    /** The length of the last segment walked. */
    public float lastLength;

    /** Walks a cubic curve from point1 to point2 with control points auxPoint1 and auxPoint2. */
    public boolean advanceSegment(long point1, long point2, long auxPoint1, long auxPoint2) {
        this.lastLength = (float) CharUtil.segmentLength(point1, point2, auxPoint1, auxPoint2);
        this.total += this.lastLength;
        return true;
    }

    /** Walks a straight line from the first point to the second. */
    public boolean advanceTime(long numericTime1, long numericTime2) {
        this.lastLength = (float) Math.hypot(Float.intBitsToFloat((int) numericTime2) - Float.intBitsToFloat((int) numericTime1),
                PointPacker.getY(numericTime2) - PointPacker.getY(numericTime1));
        this.total += this.lastLength;
        return true;
    }
}
