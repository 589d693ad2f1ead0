package app.core;

/**
 * The part of an image that is shown, in the image's pixels. Crops are equal when their rectangles
 * are, so each crop of an image can be kept apart.
 */
public final class Crop {
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public Crop(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** The part of bounds inside the crop; an empty rectangle when they do not meet. */
    public Bounds apply(Bounds bounds) {
        int left = Math.max(bounds.x, x);
        int top = Math.max(bounds.y, y);
        int right = Math.min(bounds.x + bounds.width, x + width);
        int bottom = Math.min(bounds.y + bounds.height, y + height);
        return new Bounds(left, top, Math.max(0, right - left), Math.max(0, bottom - top));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Crop)) {
            return false;
        }
        Crop c = (Crop) o;
        return c.x == x && c.y == y && c.width == width && c.height == height;
    }

    @Override
    public int hashCode() {
        return ((x * 31 + y) * 31 + width) * 31 + height;
    }
}
