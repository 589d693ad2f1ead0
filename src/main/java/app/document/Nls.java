package app.document;

import app.core.StringUtils;

/**
 * Formats user-visible texts; "{0}" items are replaced by the arguments.
 */
public final class Nls {
    private Nls() {
    }

    /** The pattern with its "{n}" items replaced by the arguments. */
    public static String format(String pattern, Object[] args) {
        return StringUtils.format(pattern, args);
    }

    /** Checks that the element at hand is the one expected, such as the span a writer closes. */
    public static void checkName(String name, String expected) {
        if (!expected.equals(name)) {
            throw new IllegalStateException(format("Expected the element {0}, found {1}.", new Object[] {expected, name}));
        }
    }
}
