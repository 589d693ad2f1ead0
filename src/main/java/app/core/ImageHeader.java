package app.core;

/**
 * The origin and pixel size an image declares in its header (ImageFormat.readHeader).
 */
public final class ImageHeader {
    public final float left;
    public final float top;
    public final int width;
    public final int height;

    public ImageHeader(float left, float top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    /** The width in the low and the height in the high 32 bits, as ints. */
    public long packedSize() {
        return PrintUtils.packTwoInts(width, height);
    }
}
