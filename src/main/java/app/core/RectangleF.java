package app.core;

/**
 * A rectangle with float position and size.
 */
public final class RectangleF {
    /** The empty rectangle at the origin. */
    public static final RectangleF EMPTY = new RectangleF(0f, 0f, 0f, 0f);

    public final float x;
    public final float y;
    public final float width;
    public final float height;

    public RectangleF(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** The rectangle between the given edges. */
    public static RectangleF fromLTRB(float left, float top, float right, float bottom) {
        return new RectangleF(left, top, right - left, bottom - top);
    }

    /** The x of the right edge. */
    public float getRight() {
        return x + width;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
