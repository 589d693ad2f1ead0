package androidx.constraintlayout.core.motion.utils;

/**
 * Shared arithmetic for the shaders: scaling an offset about an origin.
 */
public final class ScaledOffset {
    private ScaledOffset() {
    }

    /**
     * The offset of x from origin, scaled and moved to base: (x - origin) * scale + base.
     */
    public static double a(double x, double origin, double scale, double base) {
        return (x - origin) * scale + base;
    }
}
