package app.core;

/**
 * Checks that image bytes of a raster format can be read: their header gives a size.
 */
public final class ImageValidator {
    private final byte[] bytes;

    public ImageValidator(byte[] bytes) {
        this.bytes = bytes;
    }

    /** Throws IllegalArgumentException when the image has no readable size. */
    public void check() {
        if (!ImageFormat.isRaster(ImageFormat.detectFormat(bytes))) {
            return;
        }
        ImageInfo info = ImageFormat.readInfo(bytes);
        if (info.width <= 0 || info.height <= 0) {
            throw new IllegalArgumentException("The image data is damaged or not a supported image.");
        }
    }
}
