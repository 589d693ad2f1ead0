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

    /** The names of the built-in styles as the style sheet writes them, by style id. */
    private static final java.util.TreeMap<Integer, String> NAMES = new java.util.TreeMap<>();

    static {
        NAMES.put(0, "Normal");
        for (int level = 1; level <= 9; level++) {
            NAMES.put(level, "heading " + level);
        }
        NAMES.put(65, "Default Paragraph Font");
        NAMES.put(85, "Hyperlink");
        NAMES.put(86, "FollowedHyperlink");
        NAMES.put(87, "Strong");
        NAMES.put(88, "Emphasis");
    }

    /** The names of the parts of a table a table style formats, by conditional format type. */
    private static final String[] CONDITIONS = {"wholeTable", "firstRow", "lastRow", "firstCol", "lastCol",
            "band1Vert", "band2Vert", "band1Horz", "band2Horz", "neCell", "nwCell", "seCell", "swCell"};

    private StyleNames() {
    }

    /** The name of a built-in style id, such as "heading 1" for 1; fallback for a style that is not built in. */
    public static String getName(int id, String fallback) {
        String name = NAMES.get(id);
        return name != null ? name : fallback;
    }

    /** The ids of the built-in styles with a name, in id order. */
    public static java.util.Set<Integer> builtInIds() {
        return NAMES.keySet();
    }

    /** The XML name of a conditional format type, such as "firstRow" for 1; null for an unknown type. */
    public static String getConditionName(int type) {
        return type >= 0 && type < CONDITIONS.length ? CONDITIONS[type] : null;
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
