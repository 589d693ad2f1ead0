package app.core;

import java.math.BigInteger;

/**
 * Width-w non-adjacent form (wNAF) helpers: window sizes, digit expansion and the tables of odd
 * multiples a point is multiplied with.
 */
public final class WnafUtil {
    /** Scalar bit lengths up to which each window width (2, 3, 4 ...) is used. */
    private static final int[] WINDOW_CUTOFFS = {13, 41, 121, 337, 897, 2305};

    private WnafUtil() {
    }

    /** The window width for a scalar of the given bit length, from 2 upwards. */
    public static int windowWidth(int bits) {
        int w = 0;
        while (w < WINDOW_CUTOFFS.length && bits >= WINDOW_CUTOFFS[w]) {
            w++;
        }
        return w + 2;
    }

    /**
     * The wNAF digits of k, least significant first: every non-zero digit is odd, below 2^(w-1)
     * in magnitude, and followed by at least w-1 zeros.
     */
    public static byte[] generateWnaf(int width, BigInteger k) {
        if (k.signum() == 0) {
            return new byte[0];
        }
        int window = 1 << width;
        int mask = window - 1;
        int half = window >>> 1;
        byte[] digits = new byte[k.bitLength() + 1];
        int length = 0;
        BigInteger n = k;
        while (n.signum() > 0) {
            int digit = 0;
            if (n.testBit(0)) {
                digit = n.intValue() & mask;
                if (digit >= half) {
                    digit -= window;
                }
                n = n.subtract(BigInteger.valueOf(digit));
            }
            digits[length++] = (byte) digit;
            n = n.shiftRight(1);
        }
        byte[] result = new byte[length];
        System.arraycopy(digits, 0, result, 0, length);
        return result;
    }

    /**
     * The table of odd multiples of p for the given width, kept on p so a later precompute(p)
     * finds it.
     */
    public static PrecompInfo precompute(Point p, int width) {
        if (p.precomp != null && p.precomp.width >= width) {
            return p.precomp;
        }
        int count = 1 << Math.max(0, width - 2);
        Point[] points = new Point[count];
        Point[] negated = new Point[count];
        points[0] = p;
        Point twiceP = count > 1 ? p.twice() : null;
        for (int i = 1; i < count; i++) {
            points[i] = points[i - 1].add(twiceP);
        }
        for (int i = 0; i < count; i++) {
            negated[i] = points[i].negate();
        }
        p.precomp = new PrecompInfo(width, points, negated);
        return p.precomp;
    }

    /** The table kept on p, made with the smallest width (2) when p has none yet. */
    public static PrecompInfo precompute(Point p) {
        return p.precomp != null ? p.precomp : precompute(p, 2);
    }

    /**
     * Precomputes p for width and returns its image under the wrapped point map, whose table is
     * the image of p's table.
     */
    public static Point mapWithPrecomp(Point p, int width, TypedWrapper pointMap) {
        PointMap map = (PointMap) pointMap.value;
        PrecompInfo info = precompute(p, width);
        Point mapped = map.map(p);
        Point[] points = new Point[info.points.length];
        Point[] negated = new Point[info.points.length];
        for (int i = 0; i < points.length; i++) {
            points[i] = map.map(info.points[i]);
            negated[i] = points[i].negate();
        }
        mapped.precomp = new PrecompInfo(info.width, points, negated);
        return mapped;
    }
}
