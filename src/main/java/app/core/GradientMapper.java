package app.core;

/**
 * A 2D affine transform in the m11, m12, m21, m22, dx, dy form: a point (x, y) maps to
 * (x*m11 + y*m21 + dx, x*m12 + y*m22 + dy). Operations take an order: 1 appends the new
 * transform (it applies after this one), 0 prepends it.
 */
public final class GradientMapper implements PointTransform {
    public float m11;
    public float m12;
    public float m21;
    public float m22;
    public float dx;
    public float dy;

    /** The identity transform. */
    public GradientMapper() {
        this(1f, 0f, 0f, 1f, 0f, 0f);
    }

    public GradientMapper(float m11, float m12, float m21, float m22, float dx, float dy) {
        this.m11 = m11;
        this.m12 = m12;
        this.m21 = m21;
        this.m22 = m22;
        this.dx = dx;
        this.dy = dy;
    }

    /** The transform that maps the source rectangle onto the target one. */
    public static GradientMapper fromRects(FloatRect source, FloatRect target) {
        float sx = source.width == 0f ? 1f : target.width / source.width;
        float sy = source.height == 0f ? 1f : target.height / source.height;
        return new GradientMapper(sx, 0f, 0f, sy, target.x - source.x * sx, target.y - source.y * sy);
    }

    /** Makes the transform the identity again. */
    public void reset() {
        m11 = 1f;
        m12 = 0f;
        m21 = 0f;
        m22 = 1f;
        dx = 0f;
        dy = 0f;
    }

    public boolean isIdentity() {
        return m11 == 1f && m12 == 0f && m21 == 0f && m22 == 1f && dx == 0f && dy == 0f;
    }

    /**
     * Combines other with this transform: with order 1 other applies after this one, with order 0
     * before it.
     */
    public void multiply(GradientMapper other, int order) {
        GradientMapper first = order == 1 ? this : other;
        GradientMapper second = order == 1 ? other : this;
        float n11 = first.m11 * second.m11 + first.m12 * second.m21;
        float n12 = first.m11 * second.m12 + first.m12 * second.m22;
        float n21 = first.m21 * second.m11 + first.m22 * second.m21;
        float n22 = first.m21 * second.m12 + first.m22 * second.m22;
        float ndx = first.dx * second.m11 + first.dy * second.m21 + second.dx;
        float ndy = first.dx * second.m12 + first.dy * second.m22 + second.dy;
        m11 = n11;
        m12 = n12;
        m21 = n21;
        m22 = n22;
        dx = ndx;
        dy = ndy;
    }

    /** A new transform that applies other first and then this one; neither is changed. */
    public GradientMapper concat(GradientMapper other) {
        GradientMapper result = new GradientMapper(m11, m12, m21, m22, dx, dy);
        result.multiply(other, 0);
        return result;
    }

    /** Combines other with this transform, other applying before this one (order 0). */
    public void multiply(GradientMapper other) {
        multiply(other, 0);
    }

    public void translate(float offsetX, float offsetY, int order) {
        multiply(new GradientMapper(1f, 0f, 0f, 1f, offsetX, offsetY), order);
    }

    public void scale(float scaleX, float scaleY, int order) {
        multiply(new GradientMapper(scaleX, 0f, 0f, scaleY, 0f, 0f), order);
    }

    /** Translates with order 0: the translation applies before this transform. */
    public void translate(float offsetX, float offsetY) {
        translate(offsetX, offsetY, 0);
    }

    /** Scales with order 0: the scaling applies before this transform. */
    public void scale(float scaleX, float scaleY) {
        scale(scaleX, scaleY, 0);
    }

    /** Rotates by angle degrees, clockwise in y-down coordinates. */
    public void rotate(float angle, int order) {
        double radians = Math.toRadians(angle);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        multiply(new GradientMapper(cos, sin, -sin, cos, 0f, 0f), order);
    }

    /** Maps a point packed with x in the low and y in the high 32 bits; the result is packed alike. */
    @Override
    public long transformPoint(long point) {
        float x = Float.intBitsToFloat((int) point);
        float y = BitPacker.highFloat(point);
        return BitPacker.packPoint(x * m11 + y * m21 + dx, x * m12 + y * m22 + dy);
    }

    /** The same as transformPoint. */
    public long mapPacked(long point) {
        return transformPoint(point);
    }

    /** The bounding box of the rectangle after the transform. */
    public FloatRect transformRect(FloatRect rect) {
        long[] corners = {
                BitPacker.packPoint(rect.x, rect.y),
                BitPacker.packPoint(rect.x + rect.width, rect.y),
                BitPacker.packPoint(rect.x, rect.y + rect.height),
                BitPacker.packPoint(rect.x + rect.width, rect.y + rect.height)};
        float left = Float.MAX_VALUE;
        float top = Float.MAX_VALUE;
        float right = -Float.MAX_VALUE;
        float bottom = -Float.MAX_VALUE;
        for (long corner : corners) {
            long p = transformPoint(corner);
            float x = Float.intBitsToFloat((int) p);
            float y = BitPacker.getY(p);
            left = Math.min(left, x);
            top = Math.min(top, y);
            right = Math.max(right, x);
            bottom = Math.max(bottom, y);
        }
        return new FloatRect(left, top, right - left, bottom - top);
    }

    /** A copy that can be changed without changing this transform. */
    public GradientMapper copy() {
        return new GradientMapper(m11, m12, m21, m22, dx, dy);
    }

    /**
     * The inverse transform, which maps points back; a transform that cannot be inverted (its
     * determinant is 0) gives the identity.
     */
    public GradientMapper inverted() {
        float det = m11 * m22 - m12 * m21;
        if (det == 0f) {
            return new GradientMapper();
        }
        return new GradientMapper(m22 / det, -m12 / det, -m21 / det, m11 / det,
                (m21 * dy - m22 * dx) / det, (m12 * dx - m11 * dy) / det);
    }
}
