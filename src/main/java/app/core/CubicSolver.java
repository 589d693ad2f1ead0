package app.core;

/**
 * Real roots of low-degree polynomials, as the gradient shader intersects curves with lines; an
 * instance finds the real roots of a cubic a*x^3 + b*x^2 + c*x + d = 0 (Cardano's method), each root
 * then polished by a number of Newton steps.
 */
public class CubicSolver {
    public final int newtonSteps;

    /** A work stack of values, its first size entries in use (the calculator's operands). */
    public double[] values;
    public int size;

    /** Roots gathered by solveQuadratic, the first count of them in use. */
    public double[] roots = new double[4];
    public int count;

    public CubicSolver(int newtonSteps) {
        this.newtonSteps = newtonSteps;
    }

    /** The distinct real roots in increasing order; a zero a solves the quadratic instead. */
    public double[] solve(double a, double b, double c, double d) {
        double[] roots;
        if (a == 0) {
            roots = quadraticRoots(b, c, d);
        } else {
            double p = (3 * a * c - b * b) / (3 * a * a);
            double q = (2 * b * b * b - 9 * a * b * c + 27 * a * a * d) / (27 * a * a * a);
            double shift = -b / (3 * a);
            double disc = q * q / 4 + p * p * p / 27;
            if (Math.abs(disc) < 1e-14) {
                double u = Math.cbrt(-q / 2);
                roots = u == 0 ? new double[] {shift} : new double[] {2 * u + shift, -u + shift};
            } else if (disc > 0) {
                double s = Math.sqrt(disc);
                roots = new double[] {Math.cbrt(-q / 2 + s) + Math.cbrt(-q / 2 - s) + shift};
            } else {
                double r = 2 * Math.sqrt(-p / 3);
                double phi = Math.acos(3 * q / (p * r));
                roots = new double[3];
                for (int k = 0; k < 3; k++) {
                    roots[k] = r * Math.cos((phi - 2 * Math.PI * k) / 3) + shift;
                }
            }
            for (int i = 0; i < roots.length; i++) {
                for (int step = 0; step < newtonSteps; step++) {
                    double x = roots[i];
                    double f = ((a * x + b) * x + c) * x + d;
                    double df = (3 * a * x + 2 * b) * x + c;
                    if (df == 0) {
                        break;
                    }
                    roots[i] = x - f / df;
                }
            }
        }
        java.util.Arrays.sort(roots);
        return roots;
    }

    private static double[] quadraticRoots(double a, double b, double c) {
        if (a == 0) {
            return b == 0 ? new double[0] : new double[] {-c / b};
        }
        double disc = b * b - 4 * a * c;
        if (disc < 0) {
            return new double[0];
        }
        if (disc == 0) {
            return new double[] {-b / (2 * a)};
        }
        double s = Math.sqrt(disc);
        return new double[] {(-b - s) / (2 * a), (-b + s) / (2 * a)};
    }

    /**
     * Appends to roots the roots of a*t^2 + b*t + c = 0 that lie strictly between 0 and 1, the
     * parameters inside a curve; count is not reset, so several calls gather into one list.
     */
    public void solveQuadratic(double a, double b, double c) {
        for (double t : quadraticRoots(a, b, c)) {
            if (t > 0 && t < 1) {
                if (count == roots.length) {
                    roots = java.util.Arrays.copyOf(roots, count * 2);
                }
                roots[count++] = t;
            }
        }
    }

    /** The value at t of the cubic Bezier polynomial with coefficients p0 to p3 (one axis). */
    public static double evaluate(double p0, double p1, double p2, double p3, double t) {
        double u = 1 - t;
        return u * u * u * p0 + 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t * p3;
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
