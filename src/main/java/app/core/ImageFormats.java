package app.core;

/**
 * File extensions and MIME types of the ImageFormat.detectFormat codes.
 */
public final class ImageFormats {
    private ImageFormats() {
    }

    /** The file extension, without dot; "bin" for data of no known format. */
    public static String extension(int format) {
        switch (format) {
            case 2:
                return "emf";
            case 3:
                return "wmf";
            case 5:
                return "jpeg";
            case 6:
                return "png";
            case 7:
                return "bmp";
            case 9:
                return "webp";
            case 10:
                return "gif";
            default:
                return "bin";
        }
    }

    /** The MIME type; application/octet-stream for data of no known format. */
    public static String mimeType(int format) {
        switch (format) {
            case 2:
                return "image/x-emf";
            case 3:
                return "image/x-wmf";
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
                return "image/" + extension(format);
            default:
                return "application/octet-stream";
        }
    }
}
