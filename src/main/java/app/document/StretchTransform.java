package app.document;

import app.core.BitPacker;
import app.core.PointTransform;
import app.core.FloatRect;

/**
 * Stretches a glyph across a width by lengthening its middle: points right of the centre of its
 * bounds move by the added width, points left of it stay, so the ends (such as an arrow's head)
 * keep their shape.
 */
public class StretchTransform implements PointTransform {
    /** The width the glyph is stretched to. */
    public final float width;
    /** The bounds of the glyph before the stretch. */
    public final FloatRect bounds;

    public StretchTransform(float width, FloatRect bounds) {
        this.width = width;
        this.bounds = bounds;
    }

    @Override
    public long transformPoint(long point) {
        float x = Float.intBitsToFloat((int) point);
        if (x > bounds.x + bounds.width / 2) {
            x += width - bounds.width;
        }
        return BitPacker.packPoint(x, BitPacker.getY(point));
    }
}
