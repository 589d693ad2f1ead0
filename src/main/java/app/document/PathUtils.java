package app.document;

/**
 * Builds the paths of package files from their parts.
 */
public final class PathUtils {
    private PathUtils() {
    }

    /**
     * The two parts joined as they are, the first ending with its own separator:
     * combine("cover/", "a.png") gives "cover/a.png", combine("image/", "png") "image/png".
     */
    public static String combine(String first, String second) {
        return (first == null ? "" : first) + (second == null ? "" : second);
    }
}
