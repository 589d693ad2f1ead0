package app.core;

/**
 * The content types and file extensions of the image formats ImageFormat.detectFormat tells
 * apart; null for a format without one.
 */
public final class MimeTypes {
    private MimeTypes() {
    }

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

    /** The extension, without its dot. */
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
