package app.core;

/**
 * The pixel size ImageFormat reads from an encoded image's header.
 */
public final class ImageInfo {
    public final int width;
    public final int height;
    /** The horizontal and vertical resolution, in dots per inch. */
    public double scaleX = ImageFormat.DEFAULT_DPI;
    public double scaleY = ImageFormat.DEFAULT_DPI;

    public ImageInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
