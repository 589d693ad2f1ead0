package app.document;

import app.core.IntMap;
import app.core.StyleCollection;

/**
 * The style ids written for the styles of a document, by style identifier: the style's name
 * without the characters a style id leaves out (spaces and punctuation), made unique with a
 * number when two names give the same id.
 */
public final class StringTable {
    public final IntMap<String> names = new IntMap<>();

    public StringTable(StyleCollection styles) {
        java.util.HashSet<String> used = new java.util.HashSet<>();
        for (Extension style : styles.items) {
            String base = toStyleId(style.name);
            String id = base;
            for (int n = 1; !used.add(id.toLowerCase(java.util.Locale.ROOT)); n++) {
                id = base + n;
            }
            names.put(style.identifier, id, false);
        }
    }

    /** The name with only its letters and digits kept; "a" for a name with none. */
    public static String toStyleId(String name) {
        StringBuilder id = new StringBuilder();
        if (name != null) {
            for (int i = 0; i < name.length(); i++) {
                char c = name.charAt(i);
                if (Character.isLetterOrDigit(c)) {
                    id.append(c);
                }
            }
        }
        return id.length() == 0 ? "a" : id.toString();
    }
}
