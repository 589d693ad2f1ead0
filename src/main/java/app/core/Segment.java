/*
 * A straight segment between two packed points, where x is the raw float bits in the low 32 bits
 * and y is read through BitPacker. It builds on the slope and vertical data from Curve. It finds
 * the point a given distance along the segment and tests whether a point lies on it. Two segments
 * intersect when their lines meet at a point both segments contain. The length is computed lazily
 * and cached, with -1 meaning not yet computed.
 */
package app.core;

public final class Segment extends Curve {
    public long start;
    public long end;
    public float cachedLength;

    public final long pointAt(float distance) {
        // A distance outside the range from zero to the length returns 0.
        if (distance < 0 || distance > length()) return 0;
        if (distance == 0) return start;
        // A distance within tolerance of the length snaps exactly to end.
        if (GeomUtil.nearlyEqual(distance, length())) return end;
        // Decides whether offsetPoint gets a negated distance. That happens when end has the
        // smaller x with a non-negative slope, the larger x with a negative slope, or, on a
        // vertical segment, the smaller y.
        boolean direction = ((slope >= 0) && Float.intBitsToFloat((int) start) > Float.intBitsToFloat((int) end)) ||
                ((slope < 0) && Float.intBitsToFloat((int) start) < Float.intBitsToFloat((int) end)) ||
                (vertical && BitPacker.getY(start) > BitPacker.getY(end));
        long[] o = new long[]{0};
        offsetPoint(start, distance * (direction ? -1 : 1), o);
        return o[0];
    }

    public final boolean contains(long p) {
        if (GeomUtil.samePoint(start, p) || GeomUtil.samePoint(end, p)) return true;

        if (!isOnLine(p))
            return false;

        // Once the point is known to be on the line, a point farther from start than the length is
        // outside. The sign check below then rejects points on the far side of start.
        float dist = GeomUtil.distance(start, p);
        if (dist > length()) return false;

        if (vertical) {
            boolean direction1 = (BitPacker.getY(end) - BitPacker.getY(start)) > 0;
            boolean direction2 = (BitPacker.getY(p) - BitPacker.getY(start)) > 0;
            return direction1 == direction2;
        }
        boolean direction1 = (Float.intBitsToFloat((int) end) - Float.intBitsToFloat((int) start)) > 0;
        boolean direction2 = (Float.intBitsToFloat((int) p) - Float.intBitsToFloat((int) start)) > 0;
        return direction1 == direction2;
    }

    public Segment(long start, long end) {
        super(start, end);
        this.start = start;
        this.end = end;
        this.cachedLength = -1;
    }

    public static boolean intersects(Segment a, Segment b, long[] intersection, boolean round) {
        if (!Curve.lineIntersection(a, b, intersection, round)) return false;
        return a.contains(intersection[0]) && b.contains(intersection[0]);
    }

    public final float length() {
        if (cachedLength < 0) cachedLength = GeomUtil.distance(start, end);
        return cachedLength;
    }
}
