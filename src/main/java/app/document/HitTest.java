package app.document;

import app.core.BitPacker;

/**
 * Hit tests of chart labels.
 */
public final class HitTest {
    private HitTest() {
    }

    /**
     * Whether point lies in the box of halfWidth and halfHeight centred at center moved by
     * offsetX and offsetY, widened by distance on every side.
     */
    public static boolean intersects(long point, long center, float offsetX, float offsetY, float halfWidth,
            float halfHeight, float distance) {
        float cx = BitPacker.lowFloat(center) + offsetX;
        float cy = BitPacker.unpackY(center) + offsetY;
        return Math.abs(BitPacker.lowFloat(point) - cx) <= halfWidth + distance
                && Math.abs(BitPacker.unpackY(point) - cy) <= halfHeight + distance;
    }
}
