package app.document;

/**
 * Formats an application version kept as one number (major version in the high 16 bits, build
 * in the low 16) as written to the AppVersion property, such as "16.0000".
 */
public final class VersionFormat {
    private VersionFormat() {
    }

    public static String format(int version) {
        return (version >>> 16) + "." + String.format("%04d", version & 0xFFFF);
    }
}
