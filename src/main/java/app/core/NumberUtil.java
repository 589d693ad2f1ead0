package app.core;

/**
 * Number helpers of the metafile drawing code.
 */
public final class NumberUtil {
    private NumberUtil() {
    }

    /** -1, 0 or 1 as value is negative, zero or positive. */
    public static int sign(float value) {
        return value > 0f ? 1 : value < 0f ? -1 : 0;
    }
}
