package app.core;

import android.util.Log;

/**
 * Writes warnings to the Android log; "{0}" items in the message are replaced by the arguments.
 */
public final class LogUtil {
    private static final String TAG = "app.core";

    private LogUtil() {
    }

    /** Logs a formatted warning. */
    public static void warn(String format, Object... args) {
        Log.w(TAG, StringUtils.format(format, args));
    }
}
