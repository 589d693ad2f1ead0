package app.core;

/**
 * Helpers for the names of files and package parts ('/' or '\\' separated).
 */
public final class FilePaths {
    private FilePaths() {
    }

    private static int fileNameStart(String path) {
        return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1;
    }

    /** The extension of the file name with its dot (such as ".png"), or "" when it has none. */
    public static String getExtension(String path) {
        int start = fileNameStart(path);
        int dot = path.lastIndexOf('.');
        return dot >= start ? path.substring(dot) : "";
    }

    /** The path with its file name replaced by fileName. */
    public static String withFileName(String path, String fileName) {
        return path.substring(0, fileNameStart(path)) + fileName;
    }
}
