package app.document;

import app.core.PatternList;

/**
 * The names of tab stop alignments by alignment number (5 has none).
 */
public final class TabStopNames {
    public static final PatternList VALUES = new PatternList("left", "center", "right", "decimal", "bar", "",
            "list", "clear");

    private TabStopNames() {
    }
}
