package app.core;

import java.util.ArrayList;

/**
 * Spells numbers in one language for NumberWriter, which splits a number into groups of three
 * digits (index 0 the lowest) and asks the converter for each group's words and scale word.
 * The flag NumberWriter names feminine is true for cardinal numbers ("twenty-one") and false
 * for ordinal ones ("twenty-first"): groups above the lowest are always written as cardinal, and
 * only the last word of the number takes the ordinal form.
 */
public abstract class NumberWords {

    /** The word for 0, cardinal or ordinal. */
    public abstract String zeroWord(boolean cardinal);

    /** The ordinal form of a cardinal word (the last word of an ordinal number). */
    protected abstract String ordinal(String word);

    /**
     * The scale word of group idx (thousand, million ...) after a group of value chunk; chunks
     * holds all groups, lowest first.
     */
    public abstract String scaleWord(int idx, boolean cardinal, int chunk, ArrayList<Integer> chunks);

    /**
     * Writes the hundreds digit of a group. hasTens tells whether tens or units follow in the
     * group, hasAnd that a joining word may precede the group, hasScale that a scale word follows
     * it.
     */
    public abstract void writeHundreds(StringBuilder out, int hundreds, boolean cardinal, boolean hasTens,
            boolean hasAnd, boolean hasScale, boolean cardinalNumber, ArrayList<Integer> chunks, int idx);

    /**
     * Writes the last two digits of a group (nothing for 0). joined tells that hundreds were
     * written before them or a joining word may precede them.
     */
    public abstract void writeTensAndUnits(StringBuilder out, int tensAndUnits, int hundreds, boolean cardinal,
            boolean joined, boolean hasScale, boolean cardinalNumber, ArrayList<Integer> chunks, int idx);

    /** Whether a group of exactly one is written before its scale word ("one million"). */
    public boolean writesOneBeforeScale() {
        return true;
    }

    /** Whether exactly 1000 is written as the scale word alone. */
    public boolean omitsOneBeforeThousand() {
        return false;
    }

    /** Whether the separator goes before the scale word of group idx. */
    public boolean spaceBeforeScale(boolean cardinal, int chunk, ArrayList<Integer> chunks, int idx) {
        return true;
    }

    /** The text between words. */
    public String separator() {
        return " ";
    }

    /**
     * Called for an ordinal number whose lowest group is empty: the last word, a scale word,
     * takes the ordinal form ("two thousand" becomes "two thousandth").
     */
    public void appendUnitsZero(StringBuilder out) {
        int start = lastWordStart(out);
        String word = out.substring(start);
        out.replace(start, out.length(), ordinal(word));
    }

    /** Text put before the number; none by default. */
    public String prefix(long value, boolean cardinal) {
        return "";
    }

    /** Text put after the number, or null for none. */
    public String suffix(long value, boolean cardinal) {
        return null;
    }

    /** Appends word, after separator when space is set and out is not empty. */
    public static void appendWord(StringBuilder out, String word, boolean space, String separator) {
        if (word == null || word.isEmpty()) {
            return;
        }
        if (space && out.length() > 0) {
            out.append(separator);
        }
        out.append(word);
    }

    /** Appends word, after glue when out is not empty. */
    protected static void put(StringBuilder out, String glue, String word) {
        if (word == null || word.isEmpty()) {
            return;
        }
        if (out.length() > 0) {
            out.append(glue);
        }
        out.append(word);
    }

    /** Where the last word of out starts: after its last space or hyphen. */
    protected static int lastWordStart(CharSequence out) {
        int i = out.length();
        while (i > 0 && out.charAt(i - 1) != ' ' && out.charAt(i - 1) != '-') {
            i--;
        }
        return i;
    }

    /** The text with its last word (after a space or hyphen) in ordinal form. */
    protected final String ordinalOfLast(String text) {
        int start = lastWordStart(text);
        return text.substring(0, start) + ordinal(text.substring(start));
    }

    /**
     * An ordinal of 1 to 99 from tables: units for 1 to 9, teens for 10 to 19 (or tens[1] and
     * the unit when teens is null), tens and the unit above.
     */
    protected static String tableOrdinal(int n, String[] units, String[] teens, String[] tens) {
        if (n < 10) {
            return units[n];
        }
        if (n < 20 && teens != null) {
            return teens[n - 10];
        }
        int unit = n % 10;
        return tens[n / 10] + (unit != 0 ? " " + units[unit] : "");
    }

    /** The group's value above idx: the next group, or 0 when there is none. */
    protected static int groupAt(ArrayList<Integer> chunks, int idx) {
        return idx < chunks.size() ? chunks.get(idx) : 0;
    }
}
