package app.document;

import java.util.HashMap;

/**
 * The texts a section generates boxes from: those of its first part and of its second part
 * (null entries are skipped), the marker it shows and the levels set on the parts.
 */
public final class TextParts {
    public String[] firstTexts = new String[0];
    public String[] secondTexts = new String[0];
    /** The marker shown after the texts: -1 none, 0 a bullet, 1 a space. */
    public int markerKind = -1;
    /** The levels set on the parts, by key (1 for the first part, 9 for the second). */
    public final HashMap<Integer, Level> levels = new HashMap<>();

    /** A level value. */
    public static final class Level {
        public static final Level DEFAULT = new Level(0);

        public final int value;

        public Level(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** The level set under key; when none is set, Level.DEFAULT if orDefault holds, else null. */
    public Level findLevel(boolean orDefault, int key) {
        Level level = levels.get(key);
        return level == null && orDefault ? Level.DEFAULT : level;
    }

    /** The number of non-null texts of the first (or second) part. */
    public int count(boolean second) {
        int n = 0;
        for (String text : second ? secondTexts : firstTexts) {
            if (text != null) {
                n++;
            }
        }
        return n;
    }
}
