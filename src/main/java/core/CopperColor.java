package core;

/**
 * Packs whole-number shape sizes and points into one long (width or x in the low half, height
 * or y in the high half, each as float bits, like ZipStreamReader) and converts points to EMUs.
 */
public final class CopperColor {
    /** English Metric Units per point. */
    public static final int EMU_PER_POINT = 12700;

    private CopperColor() {
    }

    public static long packSize(int width, int height) {
        return ZipStreamReader.packSize(width, height);
    }

    public static long packPoint(int x, int y) {
        return ZipStreamReader.packPoint(x, y);
    }

    /** points in EMUs, rounded to the nearest whole EMU. */
    public static long pointsToEmu(double points) {
        return Math.round(points * EMU_PER_POINT);
    }
}
