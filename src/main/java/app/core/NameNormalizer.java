package app.core;

import java.util.Locale;

/**
 * Normalises distinguished-name values for comparison: lower case, trimmed.
 */
public final class NameNormalizer {
    private NameNormalizer() {
    }

    /** The value in lower case without surrounding white space. */
    public static String normalize(String value) {
        return value.toLowerCase(Locale.ROOT).trim();
    }
}
