package app.core;

/**
 * Real roots of low-degree polynomials, as the gradient shader intersects curves with lines.
 */
public final class CubicSolver {
    private CubicSolver() {
    }

    /**
     * Solves eqn[0] + eqn[1]·t + eqn[2]·t² = 0 and writes the real roots to res, which may be
     * eqn itself. Returns the number of roots, or -1 when every coefficient is 0 (any t solves
     * it).
     */
    public static int solveRoots(double[] eqn, double[] res) {
        double a = eqn[2];
        double b = eqn[1];
        double c = eqn[0];
        if (a == 0.0) {
            // Linear: b·t + c = 0.
            if (b == 0.0) {
                return c == 0.0 ? -1 : 0;
            }
            res[0] = -c / b;
            return 1;
        }
        double discriminant = b * b - 4.0 * a * c;
        if (discriminant < 0.0) {
            return 0;
        }
        double root = Math.sqrt(discriminant);
        // q has the sign of b, so no two nearly equal numbers are subtracted.
        double q = b < 0.0 ? -0.5 * (b - root) : -0.5 * (b + root);
        res[0] = q / a;
        if (discriminant == 0.0 || q == 0.0) {
            return 1;
        }
        res[1] = c / q;
        return 2;
    }
}
