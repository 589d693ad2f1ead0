package app.document;

import java.util.HashMap;

/**
 * The values shape format properties have before anything sets them: flags are off and numbers
 * are zero. Keys without an entry here fall back to the shape attribute defaults.
 */
public final class PropertyDefaults {
    private static final HashMap<Integer, Object> VALUES = new HashMap<>();

    static {
        VALUES.put(136, 0);
        VALUES.put(944, Boolean.FALSE);
        VALUES.put(948, Boolean.FALSE);
        VALUES.put(954, Boolean.FALSE);
        VALUES.put(4097, 0);
        VALUES.put(4154, 0);
    }

    private PropertyDefaults() {
    }

    public static Object get(int key) {
        Object value = VALUES.get(key);
        return value != null ? value : AttributeStore.getDefault(key);
    }
}
