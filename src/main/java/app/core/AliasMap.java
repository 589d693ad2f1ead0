package app.core;

import java.util.ArrayList;

/**
 * Font name aliases, looked up ignoring case; an alias is reached by position (indexOf) or by
 * name (get).
 */
public class AliasMap {
    public final ArrayList<String> names = new ArrayList<>();
    public final ArrayList<String> targets = new ArrayList<>();
    /** A character stripped from names before they are compared; 0 strips nothing. */
    public final char ignored;

    public AliasMap(char ignored) {
        this.ignored = ignored;
    }

    private String normalize(String name) {
        String s = ignored == 0 ? name : name.replace(String.valueOf(ignored), "");
        return s.toLowerCase(java.util.Locale.ROOT);
    }

    public int indexOf(String name) {
        return names.indexOf(normalize(name));
    }

    /** Adds or replaces an alias; with add set an existing name is an error. */
    public void put(String name, String target, boolean add) {
        int i = indexOf(name);
        if (i >= 0) {
            if (add) {
                throw new IllegalArgumentException("An item with the same key has already been added.");
            }
            targets.set(i, target);
            return;
        }
        names.add(normalize(name));
        targets.add(target);
    }

    /** The alias target, or null. */
    public String get(String name) {
        int i = indexOf(name);
        return i >= 0 ? targets.get(i) : null;
    }
}
