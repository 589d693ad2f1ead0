package app.document;

import java.util.HashMap;
import java.util.Locale;

/**
 * The names of the built-in styles the HTML import refers to, and their style ids; 12287 marks a
 * name that is not a built-in style.
 */
public final class StyleNames {
    /** The id that marks no built-in style. */
    public static final int NONE = 12287;

    private static final HashMap<String, Integer> IDS = new HashMap<>();

    static {
        IDS.put("normal", 0);
        for (int level = 1; level <= 9; level++) {
            IDS.put("heading " + level, level);
        }
        IDS.put("default paragraph font", 65);
        IDS.put("hyperlink", 85);
        IDS.put("followedhyperlink", 86);
        IDS.put("strong", 87);
        IDS.put("emphasis", 88);
    }

    private StyleNames() {
    }

    /** The built-in style id of a style name, such as 1 for "heading 1"; case is ignored. */
    public static int idOf(String name) {
        if (name == null) {
            return NONE;
        }
        Integer id = IDS.get(name.trim().toLowerCase(Locale.ROOT));
        return id != null ? id : NONE;
    }
}
