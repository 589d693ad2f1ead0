package app.core;

import java.util.HashMap;

/**
 * A fixed list of keywords (tag names, field switches, RTF control words) that maps each keyword
 * to its position, so that callers can switch on indexOf.
 */
public class PatternList {
    private final String[] items;
    private final HashMap<String, Integer> positions = new HashMap<>();

    public PatternList(String... items) {
        this.items = items;
        for (int i = 0; i < items.length; i++) {
            if (!positions.containsKey(items[i])) {
                positions.put(items[i], i);
            }
        }
    }

    /** The position of key in the list, or -1 when it is not one of the keywords. */
    public int indexOf(String key) {
        if (key == null) {
            return -1;
        }
        Integer i = positions.get(key);
        return i == null ? -1 : i;
    }
}
