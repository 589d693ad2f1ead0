package j;

import java.util.HashMap;

/**
 * A map from names to numbers, as a switch over strings is kept.
 */
public class StringSwitch extends HashMap<String, Integer> {
    /** The number of the name, or -1 when it is not listed. */
    public int a(String name) {
        Integer value = name != null ? get(name) : null;
        return value != null ? value : -1;
    }
}
