package app.core;

/**
 * File extensions and MIME types of the ImageFormat.detectFormat codes.
 */
public final class ImageFormats {
    private ImageFormats() {
    }

    /** The file extension, without dot; "bin" for data of no known format. */
    public static String extension(int format) {
        String extension = getExtension(format);
        return extension != null ? extension : "bin";
    }

    /** The MIME type; application/octet-stream for data of no known format. */
    public static String mimeType(int format) {
        String contentType = getContentType(format);
        return contentType != null ? contentType : "application/octet-stream";
    }

    /** The MIME type, or null for a format without one. */
    public static String getContentType(int format) {
        switch (format) {
            case 2:
                return "image/x-emf";
            case 3:
                return "image/x-wmf";
            case 4:
                return "image/x-pict";
            case 5:
                return "image/jpeg";
            case 6:
                return "image/png";
            case 7:
                return "image/bmp";
            case 9:
                return "image/webp";
            case 10:
                return "image/gif";
            default:
                return null;
        }
    }

    /** The extension, without its dot, or null for a format without one. */
    public static String getExtension(int format) {
        switch (format) {
            case 2:
                return "emf";
            case 3:
                return "wmf";
            case 4:
                return "pict";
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
                return null;
        }
    }
}
