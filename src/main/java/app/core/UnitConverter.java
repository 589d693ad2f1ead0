package app.core;

/**
 * Converts lengths in points to whole twips (1/20 point), rounding half away from zero.
 */
public final class UnitConverter {
    private UnitConverter() {
    }

    public static int convert(double points) {
        double twips = points * 20.0;
        return (int) (twips < 0 ? -Math.floor(-twips + 0.5) : Math.floor(twips + 0.5));
    }
}
