package app.core;

import java.math.BigInteger;

/**
 * A curve in one of two roles. As a straight line through two packed points (x in the low half,
 * y in the high half) it knows its slope and intercept and can intersect other lines. As an
 * elliptic curve it carries the group order and cofactor a point multiplier reduces scalars with.
 */
public class Curve {
    /** Tolerance for float comparisons on a line. */
    private static final float EPSILON = 1e-4f;

    public float slope;
    public float intercept;
    /** True for a line x = const; slope and intercept are then unused. */
    public boolean vertical;
    /** The x of a vertical line. */
    public float lineX;

    /** The order of the curve's point group, or null when unknown. */
    public BigInteger order;
    public BigInteger cofactor;

    /** The line through two packed points. */
    public Curve(long start, long end) {
        float x0 = Float.intBitsToFloat((int) start);
        float y0 = BitPacker.getY(start);
        float x1 = Float.intBitsToFloat((int) end);
        float y1 = BitPacker.getY(end);
        if (Math.abs(x1 - x0) < EPSILON) {
            this.vertical = true;
            this.lineX = x0;
        } else {
            this.slope = (y1 - y0) / (x1 - x0);
            this.intercept = y0 - slope * x0;
        }
    }

    /** An elliptic curve with the given group order and cofactor. */
    public Curve(BigInteger order, BigInteger cofactor) {
        this.order = order;
        this.cofactor = cofactor;
    }

    /**
     * True when other is this curve or has the same group order and cofactor.
     */
    public boolean matches(Curve other) {
        if (other == this) {
            return true;
        }
        return other != null && order != null && order.equals(other.order)
                && (cofactor == null ? other.cofactor == null : cofactor.equals(other.cofactor));
    }

    /** True when the packed point p lies on this line. */
    public boolean isOnLine(long p) {
        float x = Float.intBitsToFloat((int) p);
        float y = BitPacker.getY(p);
        if (vertical) {
            return Math.abs(x - lineX) < EPSILON;
        }
        return Math.abs(y - (slope * x + intercept)) < EPSILON * Math.max(1f, Math.abs(y));
    }

    /**
     * Moves along the line from the packed point from by distance (negative goes towards smaller
     * x, or smaller y on a vertical line) and stores the packed result in out[0].
     */
    public void offsetPoint(long from, float distance, long[] out) {
        float x = Float.intBitsToFloat((int) from);
        float y = BitPacker.getY(from);
        if (vertical) {
            out[0] = BitPacker.packPoint(x, y + distance);
            return;
        }
        float dx = (float) (distance / Math.sqrt(1.0 + (double) slope * slope));
        out[0] = BitPacker.packPoint(x + dx, y + slope * dx);
    }

    /**
     * Intersects the lines of a and b and stores the packed point in intersection[0]. Parallel
     * lines have none and give false. With round, the coordinates are rounded to 1/1000 so that
     * a point computed on both lines compares equal.
     */
    public static boolean lineIntersection(Curve a, Curve b, long[] intersection, boolean round) {
        float x;
        float y;
        if (a.vertical && b.vertical) {
            return false;
        } else if (a.vertical) {
            x = a.lineX;
            y = b.slope * x + b.intercept;
        } else if (b.vertical) {
            x = b.lineX;
            y = a.slope * x + a.intercept;
        } else {
            if (Math.abs(a.slope - b.slope) < EPSILON) {
                return false;
            }
            x = (b.intercept - a.intercept) / (a.slope - b.slope);
            y = a.slope * x + a.intercept;
        }
        if (round) {
            x = Math.round(x * 1000f) / 1000f;
            y = Math.round(y * 1000f) / 1000f;
        }
        intersection[0] = BitPacker.packPoint(x, y);
        return true;
    }
}
