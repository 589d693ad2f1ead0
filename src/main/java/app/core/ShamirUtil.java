package app.core;

/**
 * Shamir's trick: k * P + l * Q in one pass of doublings over both wNAF expansions.
 */
public final class ShamirUtil {
    private ShamirUtil() {
    }

    /**
     * Sums the two expansions: wnafP over the odd multiples of P (preP, and preNegP for negative
     * digits) and wnafQ likewise over Q. Digits are least significant first.
     */
    public static Point shamirsTrick(Point[] preP, Point[] preNegP, byte[] wnafP,
            Point[] preQ, Point[] preNegQ, byte[] wnafQ) {
        Point r = preP[0].infinity();
        int length = Math.max(wnafP.length, wnafQ.length);
        for (int i = length - 1; i >= 0; i--) {
            r = r.twice();
            r = addDigit(r, i < wnafP.length ? wnafP[i] : 0, preP, preNegP);
            r = addDigit(r, i < wnafQ.length ? wnafQ[i] : 0, preQ, preNegQ);
        }
        return r;
    }

    private static Point addDigit(Point r, int digit, Point[] positive, Point[] negative) {
        if (digit > 0) {
            return r.add(positive[digit >>> 1]);
        }
        if (digit < 0) {
            return r.add(negative[(-digit) >>> 1]);
        }
        return r;
    }
}
