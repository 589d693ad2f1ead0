package app.document;

import app.core.PrintUtils;

/**
 * Unit conversions for measures kept in twips, and the tab positions of the size table.
 */
public final class Units {
    /** Tab positions in twips, half an inch apart: the size table's keys 35 to 40 use them in order. */
    public static final int[] TAB_POSITIONS = {720, 1440, 2160, 2880, 3600, 4320};

    private Units() {
    }

    /** Points to twips (20 twips a point), rounded. */
    public static int toTwips(double points) {
        return PrintUtils.pointsToTwips(points);
    }
}
