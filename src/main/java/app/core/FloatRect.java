/*
 * A mutable float rectangle stored as a position plus a size. Static helpers build unions,
 * intersections and inflated copies, and build a rectangle from its edges. It converts to and from
 * packed long pairs through BitPacker, where x or width travels as raw float bits in the low 32
 * bits. Equality compares all four fields exactly.
 */
package app.core;

public final class FloatRect
{
    /**
     * Shared instance that intersect returns when there is no overlap. Its fields are public and
     * mutable, so a write to it is seen by every holder.
     */
    public static final FloatRect empty = new FloatRect();

    public float x;
    public float y;
    public float width;
    public float height;

    public static FloatRect fromRect(Bounds r) {
        return new FloatRect(r.x, r.y, r.width, r.height);
    }

    public FloatRect() {
        this.x = 0;
        this.y = 0;
        this.width = 0;
        this.height = 0;
    }

    public FloatRect(float x, float y, float width, float height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public FloatRect (long location, long size) {
        // The low 32 bits are read back as float bits, and the other half comes through BitPacker.
        this.x = Float.intBitsToFloat((int) location);
        this.y = BitPacker.getY(location);
        this.width = Float.intBitsToFloat((int) size);
        this.height = BitPacker.getHeight(size);
    }

    public static FloatRect union(FloatRect a, FloatRect b) {
        return fromLTRB(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.max(a.getRight(), b.getRight()), Math.max(a.getBottom(), b.getBottom()));
    }

    public static FloatRect intersect(FloatRect a, FloatRect b) {
        float num1 = Math.max(a.x, b.x);
        float num2 = Math.max(a.y, b.y);
        float num3 = Math.min(a.getRight(), b.getRight());
        float num4 = Math.min(a.getBottom(), b.getBottom());
        // Edges that only touch still give a zero-width or zero-height result rather than empty.
        // For example, (0,0,10,10) and (5,5,10,10) give (5,5,5,5).
        return ((num3 >= num1) && (num4 >= num2)) ? fromLTRB(num1, num2, num3, num4) : empty;
    }

    public static FloatRect fromLTRB(float left, float top, float right, float bottom) {
        return new FloatRect(left, top, right - left, bottom - top);
    }

    public static FloatRect inflate(FloatRect rect, float x, float y) {
        // Grows by x on both the left and right, and by y on both the top and bottom. For example,
        // (0,0,10,10) inflated by 1 and 2 becomes (-1,-2,12,14).
        return new FloatRect(rect.x - x, rect.y - y, x * 2 + rect.width, y * 2 + rect.height);
    }

    public static boolean equalsRect(FloatRect a, FloatRect b) {
        if (a == b) return true;
        if (a == null || b == null) return false;
        return (a.x == b.x) && (a.y == b.y) &&
                (a.width == b.width) && (a.height == b.height);
    }

    public final long getLocation() {
        return BitPacker.packPoint(x, y);
    }

    /** The packed size, width in the low half; the same as area. */
    public final long getSize() {
        return area();
    }

    public final long area() {
        return BitPacker.packSize(width, height);
    }

    public final float getRight() {
        return x + width;
    }

    public final float getBottom() {
        return y + height;
    }

    public final boolean isEmpty() {
        // Zero or negative width or height counts as empty.
        return (width <= 0) || (height <= 0);
    }

    public final boolean contains(FloatRect r) {
        // Edges are inclusive, so a rectangle contains itself.
        return ((x <= r.x) && (r.getRight() <= getRight()) &&
                (y <= r.y) && (r.getBottom() <= getBottom()));
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof FloatRect) && equalsRect(this, (FloatRect) obj);
    }

    @Override
    public final int hashCode() {
        // Each float is truncated to a long before mixing, so values that differ only in their
        // fraction share a hash; equal rectangles still hash equally.
        return (int) (((long) x) ^ ((long) y << 13 | (long) y >> 19) ^ ((long) width << 26 | (long) width >> 6) ^ ((long) height << 7 | (long) height >> 25));
    }

    @Override
    public final String toString() {
        return "{X=" + x + ",Y=" + y + ",Width=" + width + ",Height=" + height + "}";
    }
}
