package core;

/**
 * The size of an image in pixels together with its resolution, so it can be given in points.
 */
public final class PixelSize {
    public final int width;
    public final int height;
    /** Horizontal and vertical resolution in dots per inch. */
    public final double dpiX;
    public final double dpiY;

    public PixelSize(int width, int height, double dpiX, double dpiY) {
        this.width = width;
        this.height = height;
        this.dpiX = dpiX > 0 ? dpiX : 96.0;
        this.dpiY = dpiY > 0 ? dpiY : 96.0;
    }

    /** The size packed in a long: the height in the low and the width in the high 32 bits, as floats. */
    public long packed() {
        return (Float.floatToRawIntBits(height) & 0xFFFFFFFFL) | ((long) Float.floatToRawIntBits(width) << 32);
    }

    /** The width in points (1/72 inch). */
    public double getWidthPoints() {
        return width * 72.0 / dpiX;
    }

    /** The height in points (1/72 inch). */
    public double getHeightPoints() {
        return height * 72.0 / dpiY;
    }
}
