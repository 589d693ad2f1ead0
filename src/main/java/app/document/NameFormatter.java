package app.document;

import app.core.StringUtils;

/**
 * Fills "{0}"-style placeholders of a name pattern with values, independent of the user's locale.
 */
public final class NameFormatter {
    /** The shared formatter. */
    public static final NameFormatter DEFAULT = new NameFormatter();

    private NameFormatter() {
    }

    /** The pattern with each {n} replaced by args[n]. */
    public String format(String pattern, Object... args) {
        return StringUtils.format(pattern, args);
    }
}
