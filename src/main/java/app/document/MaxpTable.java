package app.document;

import java.util.LinkedHashMap;

/**
 * The format of one level of a list: its number style, alignment, start value, level text with
 * placeholders, what follows the number, legacy (Word 6) spacing, and the run and paragraph
 * properties of the number. Properties are kept as RTF control words with their values (null
 * for a flag).
 */
public class MaxpTable {
    /** Legacy (Word 6) list settings. */
    public static final class LegacyInfo {
        /** Whether the legacy space before the number is kept (\levelprevspace). */
        public boolean prevSpace;
        public int indent;
        public int space;
    }

    public int numberFormat;
    /** 0 left, 1 center, 2 right. */
    public int alignment;
    public int startAt = 1;
    /** The level text; characters 0 to 8 stand for the numbers of those levels. */
    public String text = "";
    /** What follows the number: 0 a tab, 1 a space, 2 nothing. */
    public int follow;
    public boolean legal;
    public boolean noRestart;
    /** Whether the level takes its number from the level before (\levelprev). */
    public boolean previous;
    /** The legacy settings, or null for a level that is not legacy. */
    public LegacyInfo legacyInfo;
    /** The paragraph style of the level; 12287 for none. */
    public int styleIndex = 12287;
    /** The picture bullet's index in the list table's pictures, or -1 for none. */
    public int pictureIndex = -1;
    public final LinkedHashMap<String, Integer> runProperties = new LinkedHashMap<>();
    public final LinkedHashMap<String, Integer> paragraphProperties = new LinkedHashMap<>();

    /** Whether a level text character stands for a level number. */
    public static boolean isPlaceholder(char ch) {
        return ch <= 8;
    }

    public int getNumberFormat() {
        return numberFormat;
    }

    public int getAlignment() {
        return alignment;
    }

    public int getStartAt() {
        return startAt;
    }

    public boolean isLegacy() {
        return legacyInfo != null;
    }

    public boolean usesPrevious() {
        return previous;
    }

    public LegacyInfo getLegacyInfo() {
        return legacyInfo;
    }

    public int getLegacyIndent() {
        return legacyInfo.indent;
    }

    public int getLegacySpace() {
        return legacyInfo.space;
    }

    public String getText() {
        return text;
    }

    public int getFollow() {
        return follow;
    }

    public boolean isLegal() {
        return legal;
    }

    public boolean isNoRestart() {
        return noRestart;
    }

    public LinkedHashMap<String, Integer> getRunProperties() {
        return runProperties;
    }

    public int getStyleIndex() {
        return styleIndex;
    }

    public LinkedHashMap<String, Integer> getParagraphProperties() {
        return paragraphProperties;
    }

    public boolean hasPicture() {
        return pictureIndex >= 0;
    }

    public int getPictureIndex() {
        return pictureIndex;
    }
}
