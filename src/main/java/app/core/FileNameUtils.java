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

    /**
     * The part before the last '/' or '\\': "C:\\t\\Normal.dotm" gives "C:\\t"; "" when path holds
     * no separator, null for null.
     */
    public static String getDirectoryName(String path) {
        if (path == null) {
            return null;
        }
        int cut = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return cut < 0 ? "" : path.substring(0, cut);
    }

    /**
     * The file name under the directory, joined by the separator the directory uses ('\\' when it
     * has one, else '/'): combine("C:\\t", "a.doc") gives "C:\\t\\a.doc". An empty directory gives
     * the name alone.
     */
    public static String combine(String directory, String name) {
        if (directory == null || directory.isEmpty()) {
            return name;
        }
        if (name == null || name.isEmpty()) {
            return directory;
        }
        char last = directory.charAt(directory.length() - 1);
        if (last == '/' || last == '\\') {
            return directory + name;
        }
        return directory + (directory.indexOf('\\') >= 0 ? '\\' : '/') + name;
    }

    /**
     * The file name of path without its extension: "C:\\t\\Normal.dotm" gives "Normal", "a.b.htm"
     * gives "a.b".
     */
    public static String baseName(String path) {
        String name = getFileName(path);
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * The name with each character a file name cannot hold (\ / : * ? " < > | and control
     * characters) replaced by '_': "a:b?.htm" gives "a_b_.htm".
     */
    public static String sanitize(String name) {
        if (name == null) {
            return null;
        }
        StringBuilder result = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            result.append(c < 0x20 || "\\/:*?\"<>|".indexOf(c) >= 0 ? '_' : c);
        }
        return result.toString();
    }
}
