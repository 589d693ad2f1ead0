package app.core;

/**
 * Rounding for unit conversions, and the prime sizes of hash tables.
 */
public final class RateMath {
    private RateMath() {
    }

    /**
     * Rounds to the nearest integer, halves away from zero (2.5 gives 3, -2.5 gives -3).
     */
    public static int round(double value) {
        return (int) (value < 0 ? -Math.floor(-value + 0.5) : Math.floor(value + 0.5));
    }

    /** The smallest prime at least min (2 for anything below 2); hash tables size by it. */
    public static int getPrime(int min) {
        for (int n = Math.max(2, min); n < Integer.MAX_VALUE; n++) {
            if (isPrime(n)) {
                return n;
            }
        }
        return min;
    }

    private static boolean isPrime(int n) {
        if (n < 4) {
            return n >= 2;
        }
        if (n % 2 == 0) {
            return false;
        }
        for (int d = 3; (long) d * d <= n; d += 2) {
            if (n % d == 0) {
                return false;
            }
        }
        return true;
    }

    /** Whether value is zero within float rounding error (DoubleUtils.equal). */
    public static boolean isZero(float value) {
        return DoubleUtils.equal(value, 0.0);
    }

    /** Whether a and b are equal within float rounding error (DoubleUtils.equal). */
    public static boolean nearlyEqual(float a, float b) {
        return DoubleUtils.equal(a, b);
    }

    public static boolean isOdd(int value) {
        return (value & 1) != 0;
    }

    /** Whether a scale was left unset: zero or NaN, which callers read as 1. */
    public static boolean isUnset(float value) {
        return value == 0f || Float.isNaN(value);
    }

    /** Whether a and b differ by at most tolerance. */
    public static boolean nearlyEqual(float a, float b, float tolerance) {
        return Math.abs(a - b) <= tolerance;
    }
}
