package app.core;

import java.util.Map;

/**
 * Small map helpers.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** Stores value under key, replacing any earlier value. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void putValue(Map map, Object key, Object value) {
        map.put(key, value);
    }
}
