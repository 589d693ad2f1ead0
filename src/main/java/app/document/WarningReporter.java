package app.document;

import app.core.StringUtils;

/**
 * Formats a warning and passes it to a callback, if there is one.
 */
public final class WarningReporter {
    private WarningReporter() {
    }

    public static void report(WarningCallback callback, int type, int source, String format, Object... args) {
        if (callback != null) {
            callback.warning(type, source, args.length == 0 ? format : StringUtils.format(format, args));
        }
    }
}
