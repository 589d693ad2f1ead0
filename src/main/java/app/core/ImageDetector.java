package app.core;

/**
 * Checks whether optional arrays, such as an image's bytes or a list of style keys, hold
 * anything.
 */
public final class ImageDetector {

    private ImageDetector() {
    }

    /** True when data is not null and has at least one byte. */
    public static boolean hasContent(byte[] data) {
        return data != null && data.length > 0;
    }

    /** True when data holds an image of a known format (ImageFormat.detectFormat above 1). */
    public static boolean isImage(byte[] data) {
        return ImageFormat.detectFormat(data) > 1;
    }

    /** True when items is not null and has at least one entry. */
    public static <T> boolean hasEntries(T[] items) {
        return items != null && items.length > 0;
    }
}
