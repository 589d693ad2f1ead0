package app.core;

/**
 * File name helpers for paths written with either slash.
 */
public final class FileNameUtils {
    private FileNameUtils() {
    }

    /** The part after the last '/' or '\\': "C:\\t\\Normal.dotm" gives "Normal.dotm". */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int cut = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return path.substring(cut + 1);
    }
}
