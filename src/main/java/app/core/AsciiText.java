package app.core;

import java.nio.charset.StandardCharsets;

/**
 * Converts between ASCII bytes and strings.
 */
public final class AsciiText {
    private AsciiText() {
    }

    /** The bytes read as ASCII characters. */
    public static String fromBytes(byte[] bytes) {
        return new String(bytes, StandardCharsets.US_ASCII);
    }
}
