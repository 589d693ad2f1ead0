package app.core;

/**
 * Helpers for polishing the roots of a cubic found in closed form: polynomial evaluation, sign
 * tests, Newton refinement and bisection inside a bracket.
 */
public final class RootMath {
    private RootMath() {
    }

    /** Whether x and y differ by at most err. */
    public static boolean approxEqual(double x, double y, double err) {
        double d = y - x;
        return d <= err && d >= -err;
    }

    /** Whether x and y have strictly opposite signs, so a root lies between them. */
    public static boolean bracketsRoot(double x, double y) {
        return (x < 0.0 && y > 0.0) || (x > 0.0 && y < 0.0);
    }

    /** The value at t of the polynomial with coefficients coeffs[0..order], lowest first. */
    public static double evaluatePoly(double[] coeffs, int order, double t) {
        double v = coeffs[order];
        for (int i = order - 1; i >= 0; i--) {
            v = v * t + coeffs[i];
        }
        return v;
    }

    /**
     * Polishes the root estimate t of the cubic coeffs with a few Newton steps, as long as it stays
     * inside [min, max]; an estimate outside the interval is returned unchanged.
     */
    public static double refineRoot(double[] coeffs, double min, double max, double t) {
        if (!(t >= min && t <= max)) {
            return t;
        }
        double[] deriv = {coeffs[1], 2 * coeffs[2], 3 * coeffs[3]};
        for (int i = 0; i < 3; i++) {
            double slope = evaluatePoly(deriv, 2, t);
            double y = evaluatePoly(coeffs, 3, t);
            if (slope == 0.0 || y == 0.0) {
                break;
            }
            double next = t - y / slope;
            if (next == t || !(next >= min && next <= max)) {
                break;
            }
            t = next;
        }
        return t;
    }

    /**
     * Finds the root of the cubic coeffs in [min, max] by bisection, first splitting at the hint
     * when it lies inside the interval. The ends must bracket the root.
     */
    public static double solveBracket(double[] coeffs, double min, double max, double hint) {
        double lo = min;
        double hi = max;
        double flo = evaluatePoly(coeffs, 3, lo);
        if (flo == 0.0) {
            return lo;
        }
        double mid = hint > lo && hint < hi ? hint : (lo + hi) / 2.0;
        while (mid != lo && mid != hi) {
            double fmid = evaluatePoly(coeffs, 3, mid);
            if (fmid == 0.0) {
                return mid;
            }
            if (bracketsRoot(flo, fmid)) {
                hi = mid;
            } else {
                lo = mid;
                flo = fmid;
            }
            mid = (lo + hi) / 2.0;
        }
        return mid;
    }
}
