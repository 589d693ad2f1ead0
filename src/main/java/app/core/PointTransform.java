package app.core;

/**
 * Maps a point packed as BitPacker.packPoint packs it (x in the low, y in the high 32 bits); the
 * result is packed alike. GradientMapper is one; TransformList applies them in order.
 */
public interface PointTransform {
    long transformPoint(long point);
}
