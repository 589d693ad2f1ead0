package app.core;

import java.util.ArrayList;

/**
 * Romanian number words: one and two agree with the scale noun ("o mie", "un milion", "două
 * mii"), and counts of 20 and up (by their last two digits) take "de" before it ("douăzeci de
 * mii"); ordinals are "primul" and "al" with the number ending in "-lea" ("al doilea").
 */
public final class RomanianWords extends NumberWords {
    private static final String[] UNITS = {"", "unu", "doi", "trei", "patru", "cinci", "șase", "șapte", "opt",
        "nouă", "zece", "unsprezece", "doisprezece", "treisprezece", "paisprezece", "cincisprezece",
        "șaisprezece", "șaptesprezece", "optsprezece", "nouăsprezece"};
    private static final String[] TENS = {"", "", "douăzeci", "treizeci", "patruzeci", "cincizeci", "șaizeci",
        "șaptezeci", "optzeci", "nouăzeci"};
    /** Each scale for one and for more. */
    private static final String[][] SCALES = {{"", ""}, {"mie", "mii"}, {"milion", "milioane"},
        {"miliard", "miliarde"}, {"bilion", "bilioane"}, {"biliard", "biliarde"}, {"trilion", "trilioane"}};

    @Override
    public String zeroWord(boolean cardinal) {
        return cardinal ? "zero" : "zerolea";
    }

    @Override
    public String prefix(long value, boolean cardinal) {
        return cardinal || value == 1 ? "" : "al ";
    }

    @Override
    public String scaleWord(int idx, boolean cardinal, int chunk, ArrayList<Integer> chunks) {
        if (chunk == 1) {
            return SCALES[idx][0];
        }
        int lastTwo = chunk % 100;
        return (lastTwo == 0 || lastTwo >= 20 ? "de " : "") + SCALES[idx][1];
    }

    @Override
    public void writeHundreds(StringBuilder out, int hundreds, boolean cardinal, boolean hasTens,
            boolean hasAnd, boolean hasScale, boolean cardinalNumber, ArrayList<Integer> chunks, int idx) {
        String word = hundreds == 1 ? "o sută" : hundreds == 2 ? "două sute" : UNITS[hundreds] + " sute";
        put(out, " ", cardinal || hasTens ? word : ordinalOfLast(word));
    }

    @Override
    public void writeTensAndUnits(StringBuilder out, int tensAndUnits, int hundreds, boolean cardinal,
            boolean joined, boolean hasScale, boolean cardinalNumber, ArrayList<Integer> chunks, int idx) {
        if (tensAndUnits == 0) {
            return;
        }
        if (!cardinal && tensAndUnits == 1 && hundreds == 0 && chunks.size() == 1) {
            put(out, " ", "primul");
            return;
        }
        int unit = tensAndUnits % 10;
        String word;
        if (tensAndUnits == 1 && hasScale && hundreds == 0) {
            // "o mie", "un milion"
            word = idx == 1 ? "o" : "un";
        } else if (tensAndUnits < 20) {
            word = hasScale && tensAndUnits == 2 ? "două"
                    : hasScale && tensAndUnits == 12 ? "douăsprezece" : UNITS[tensAndUnits];
        } else {
            word = TENS[tensAndUnits / 10];
            if (unit != 0) {
                word += " și " + (hasScale && unit == 2 ? "două" : UNITS[unit]);
            }
        }
        put(out, " ", cardinal ? word : ordinalOfLast(word));
    }

    @Override
    protected String ordinal(String word) {
        if (word.endsWith("mie") || word.equals("mii")) {
            return "miilea";
        }
        if (word.equals("sută")) {
            return "sutălea";
        }
        char last = word.isEmpty() ? 'a' : word.charAt(word.length() - 1);
        // opt -> optulea, milion -> milionulea; vowels take -lea directly.
        return "aeiouăâî".indexOf(last) < 0 ? word + "ulea" : word + "lea";
    }
}
