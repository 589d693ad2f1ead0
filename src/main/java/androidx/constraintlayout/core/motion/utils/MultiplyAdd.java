package androidx.constraintlayout.core.motion.utils;

/**
 * Shared arithmetic for the polynomial solvers.
 */
public final class MultiplyAdd {
    private MultiplyAdd() {
    }

    /**
     * The product of three factors plus a term: x * y * z + w.
     */
    public static double a(double x, double y, double z, double w) {
        return x * y * z + w;
    }
}
