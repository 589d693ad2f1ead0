package app.core;

import android.graphics.BitmapFactory;

import core.PixelSize;

/**
 * Reads facts about encoded images (PNG, JPEG, GIF, BMP, WebP) without decoding their pixels.
 */
public final class ImageFormat {
    /** The resolution assumed for images, since their headers are not read for it. */
    public static final double DEFAULT_DPI = 96.0;

    private ImageFormat() {
    }

    /** The pixel size of the encoded image in bytes, or null when it is not a readable image. */
    public static PixelSize readSize(byte[] bytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new PixelSize(options.outWidth, options.outHeight, DEFAULT_DPI, DEFAULT_DPI);
    }
}
