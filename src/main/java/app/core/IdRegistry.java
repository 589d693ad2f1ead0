package app.core;

import java.util.HashMap;

/**
 * Numbers kept by name, such as the id given to each bookmark name or the counter of each part
 * kind; a missing name reads as Integer.MIN_VALUE (see isMissing).
 */
public final class IdRegistry {
    private final HashMap<String, Integer> values = new HashMap<>();
    /** Whether names are compared without regard to case. */
    public final boolean ignoreCase;

    public IdRegistry(boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
    }

    private String keyOf(String name) {
        return ignoreCase && name != null ? name.toLowerCase(java.util.Locale.ROOT) : name;
    }

    /** Whether a value read by get stands for a missing name. */
    public static boolean isMissing(int value) {
        return value == Integer.MIN_VALUE;
    }

    public boolean contains(String name) {
        return values.containsKey(keyOf(name));
    }

    /** The number of the name, or Integer.MIN_VALUE when it has none. */
    public int get(String name) {
        Integer value = values.get(keyOf(name));
        return value == null ? Integer.MIN_VALUE : value;
    }

    /** Gives the name its number; with add set, a name that has one already is an error. */
    public void put(String name, int value, boolean add) {
        String key = keyOf(name);
        if (add && values.containsKey(key)) {
            throw new IllegalArgumentException("An item with the same key has already been added.");
        }
        values.put(key, value);
    }
}
