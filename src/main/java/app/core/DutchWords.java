/*
 * Spells numbers in Dutch through the hooks it overrides from NumberWords: the zero word, scale
 * names, the hundreds word and the tens-and-units word of a group, and turning a cardinal word
 * into its ordinal. Each word hook picks the word from the tables below and passes it to put with
 * its glue, making it ordinal when asked.
 */
package app.core;

import java.util.ArrayList;

/**
 * Dutch number words: each group is one word ("tweehonderddrieëntwintig"), "honderd" and "duizend"
 * stand without "een", the larger scales apart ("twee miljoen").
 */
public final class DutchWords extends NumberWords {
    /**
     * Indexed by values 0 to 19; index 0 is empty, so a zero unit contributes no text.
     */
    private static final String[] UNITS = {"", "een", "twee", "drie", "vier", "vijf", "zes", "zeven", "acht",
        "negen", "tien", "elf", "twaalf", "dertien", "veertien", "vijftien", "zestien", "zeventien", "achttien",
        "negentien"};
    /**
     * Indexed by the tens digit; slots 0 and 1 are empty because 10 to 19 come from UNITS.
     */
    private static final String[] TENS = {"", "", "twintig", "dertig", "veertig", "vijftig", "zestig", "zeventig",
        "tachtig", "negentig"};
    /**
     * Indexed by the group's position from the right: 0 has no scale word, 1 is thousands, and so
     * on up to 6. A larger idx would throw ArrayIndexOutOfBoundsException in scaleWord.
     */
    private static final String[] SCALES = {"", "duizend", "miljoen", "miljard", "biljoen", "biljard", "triljoen"};

    @Override
    public String zeroWord(boolean cardinal) {
        return cardinal ? "nul" : "nulde";
    }

    @Override
    public String scaleWord(int idx, boolean cardinal, int chunk, ArrayList<Integer> chunks) {
        return SCALES[idx];
    }

    /**
     * With chunk 2 at idx 1 this returns false, so the scale is glued on ("twee" then "duizend");
     * with idx 2 or more it is always true ("twee miljoen").
     */
    @Override
    public boolean spaceBeforeScale(boolean cardinal, int chunk, ArrayList<Integer> chunks, int idx) {
        // "tweeduizend", but "duizend" alone (its "een" is left out) starts a word of its own.
        return idx >= 2 || chunk == 1;
    }

    @Override
    public void writeHundreds(StringBuilder out, int hundreds, boolean cardinal, boolean hasTens,
            boolean hasAnd, boolean hasScale, boolean cardinalNumber, ArrayList<Integer> chunks, int idx) {
        // A count of 1 gives bare "honderd"; 3 gives "driehonderd".
        String word = hundreds == 1 ? "honderd" : UNITS[hundreds] + "honderd";
        // Only the last word of a number takes the ordinal ending, so hundreds become ordinal only
        // when no tens follow: 300th is "driehonderdste".
        put(out, " ", cardinal || hasTens ? word : ordinal(word));
    }

    @Override
    public void writeTensAndUnits(StringBuilder out, int tensAndUnits, int hundreds, boolean cardinal,
            boolean joined, boolean hasScale, boolean cardinalNumber, ArrayList<Integer> chunks, int idx) {
        // A group with hundreds and no tens or units, such as 300, stops after the hundreds word.
        if (tensAndUnits == 0) {
            return;
        }
        // "duizend", not "eenduizend".
        if (idx == 1 && tensAndUnits == 1 && hundreds == 0) {
            return;
        }
        int unit = tensAndUnits % 10;
        String word;
        // Trace: 7 gives "zeven", 40 gives "veertig", and 23 takes the else branch.
        if (tensAndUnits < 20 || unit == 0) {
            word = tensAndUnits < 20 ? UNITS[tensAndUnits] : TENS[tensAndUnits / 10];
        } else {
            // The unit comes first, joined by "en", or by "ën" after a unit ending in e: 23 gives
            // "drieëntwintig" and 21 gives "eenentwintig".
            word = UNITS[unit] + (UNITS[unit].endsWith("e") ? "ën" : "en") + TENS[tensAndUnits / 10];
        }
        // Within a group the words are joined; a group starts after a space.
        String glue = hundreds != 0 ? "" : " ";
        // For 223 the hundreds are nonzero, so the glue is empty and "tweehonderd" plus
        // "drieëntwintig" form one word.
        put(out, glue, cardinal ? word : ordinal(word));
    }

    @Override
    protected String ordinal(String word) {
        // "een" is checked first, so 1 becomes "eerste"; "tien" and "veertien" do not end in "een"
        // and fall through to "de".
        if (word.endsWith("een")) {
            return word.substring(0, word.length() - 3) + "eerste";
        }
        if (word.endsWith("drie")) {
            return word.substring(0, word.length() - 4) + "derde";
        }
        // Examples: "acht" gives "achtste", "twintig" gives "twintigste", "honderd" gives
        // "honderdste"; "vier" falls through to "vierde".
        if (word.endsWith("acht") || word.endsWith("tig") || word.endsWith("honderd") || word.endsWith("duizend")
                || word.endsWith("joen") || word.endsWith("jard")) {
            return word + "ste";
        }
        return word + "de";
    }
}
