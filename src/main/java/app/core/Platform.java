package app.core;

/**
 * Facts about the running platform and small string checks used with them.
 */
public final class Platform {
    private Platform() {
    }

    /** Whether the string is non-null and not empty. */
    public static boolean hasText(String s) {
        return s != null && s.length() > 0;
    }

    /** Whether the operating system is Windows, where file URLs may carry a UNC host. */
    public static boolean isWindows() {
        String os = System.getProperty("os.name");
        return os != null && os.toLowerCase(java.util.Locale.ROOT).startsWith("windows");
    }
}
