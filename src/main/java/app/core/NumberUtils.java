package app.core;

/**
 * Number conversions.
 */
public final class NumberUtils {
    private NumberUtils() {
    }

    /** The value rounded to the nearest int, halves away from zero. */
    public static int toInt(float value) {
        return RateMath.round(value);
    }
}
