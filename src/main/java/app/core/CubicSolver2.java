package app.core;

/**
 * Finds the real roots of a cubic a*x^3 + b*x^2 + c*x + d = 0 (Cardano's method), each root then
 * polished by a number of Newton steps.
 */
public class CubicSolver2 {
    public final int newtonSteps;

    /** A work stack of values, its first size entries in use (the calculator's operands). */
    public double[] values;
    public int size;

    public CubicSolver2(int newtonSteps) {
        this.newtonSteps = newtonSteps;
    }

    /** The distinct real roots in increasing order; a zero a solves the quadratic instead. */
    public double[] solve(double a, double b, double c, double d) {
        double[] roots;
        if (a == 0) {
            roots = solveQuadratic(b, c, d);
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

    private static double[] solveQuadratic(double a, double b, double c) {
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
}
