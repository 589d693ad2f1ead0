package app.document;

import app.core.PrintUtils;

/**
 * Converts the lengths of resizeable segments to units.
 */
public final class SegmentMath {
    /** The unit type of lengths given in points (as TextRange's type 3). */
    public static final int POINTS = 3;

    private SegmentMath() {
    }

    /**
     * The value in units: lengths in points are converted with PrintUtils.toUnits (12700 per
     * point); automatic and percent lengths are kept. Infinity stays infinite and 0 stays 0.
     */
    public static float toUnits(int type, float value) {
        return type == POINTS ? PrintUtils.toUnits(value) : value;
    }
}
