package j;

import app.core.BitPacker;
import app.core.Bounds;
import app.core.FloatRect;

/**
 * Conversions between layout units (thousandths of a point, as ints) and points.
 */
public final class LayoutUnits {
    private LayoutUnits() {
    }

    /** The bounds in points. */
    public static FloatRect s0(Bounds bounds) {
        return new FloatRect(bounds.x / 1000.0F, bounds.y / 1000.0F, bounds.width / 1000.0F, bounds.height / 1000.0F);
    }

    /** Packs a point in layout units, x in the low half. */
    public static long n1(int x, int y) {
        return (x & 0xFFFFFFFFL) | ((long) y << 32);
    }

    /** A point packed in layout units (as n1) as a point in points (floats, x low). */
    public static long p(long point) {
        return BitPacker.packPoint((int) point / 1000.0F, (int) (point >> 32) / 1000.0F);
    }
}
