package app.core;

/**
 * The pixel size ImageFormat reads from an encoded image's header.
 */
public final class ImageInfo {
    public final int width;
    public final int height;

    public ImageInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
