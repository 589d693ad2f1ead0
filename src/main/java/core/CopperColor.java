package core;

/**
 * Packs whole-number shape sizes and points into one long (width or x in the low half, height
 * or y in the high half, each as an int, as Shape reads them) and converts points to EMUs.
 */
public final class CopperColor {
    /** English Metric Units per point. */
    public static final int EMU_PER_POINT = 12700;

    private CopperColor() {
    }

    public static long packSize(int width, int height) {
        return (width & 0xFFFFFFFFL) | ((long) height << 32);
    }

    public static long packPoint(int x, int y) {
        return packSize(x, y);
    }

    /** points in EMUs, rounded to the nearest whole EMU. */
    public static long pointsToEmu(double points) {
        return Math.round(points * EMU_PER_POINT);
    }
}
