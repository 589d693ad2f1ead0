/*
 * Spells numbers in French by overriding the NumberWords hooks. scaleWord picks each group's scale
 * word. writeHundreds and writeTensAndUnits write a three-digit group's parts, using the scale
 * index idx to apply the rules of agreement before "mille". ordinal turns a single word into its
 * "-ième" form.
 */
package app.core;

import java.util.ArrayList;

/**
 * French number words ("deux cent quatre-vingt-un", "vingt et unième"); "mille" stands without
 * "un", and "cent" and "quatre-vingt" take an s when nothing follows them except a noun scale
 * word.
 */
public final class FrenchWords extends NumberWords {
    /**
     * Index 10 + unit is also used for 70 to 79 and 90 to 99, so this table must reach "dix-neuf".
     */
    private static final String[] UNITS = {"", "un", "deux", "trois", "quatre", "cinq", "six", "sept", "huit",
        "neuf", "dix", "onze", "douze", "treize", "quatorze", "quinze", "seize", "dix-sept", "dix-huit",
        "dix-neuf"};
    /**
     * Entries 7 and 9 repeat 6 and 8 because those decades are built from the previous ten plus a
     * teen word.
     */
    private static final String[] TENS = {"", "", "vingt", "trente", "quarante", "cinquante", "soixante",
        "soixante", "quatre-vingt", "quatre-vingt"};
    private static final String[] SCALES = {"", "mille", "million", "milliard", "billion", "billiard",
        "trillion"};

    @Override
    public String zeroWord(boolean cardinal) {
        return cardinal ? "zéro" : "zéroième";
    }

    @Override
    public boolean omitsOneBeforeThousand() {
        return true;
    }

    /**
     * Example: chunk 2 at idx 2 gives "millions", while at idx 1 the result is "mille" whatever
     * the chunk.
     */
    @Override
    public String scaleWord(int idx, boolean cardinal, int chunk, ArrayList<Integer> chunks) {
        // Mille never takes an s; million and the larger scales are nouns.
        return idx >= 2 && chunk > 1 ? SCALES[idx] + "s" : SCALES[idx];
    }

    @Override
    public void writeHundreds(StringBuilder out, int hundreds, boolean cardinal, boolean hasTens,
            boolean hasAnd, boolean hasScale, boolean cardinalNumber, ArrayList<Integer> chunks, int idx) {
        String word = hundreds == 1 ? "cent" : UNITS[hundreds] + " cent";
        // An ordinal ends on the hundreds only when no tens follow, as in "deux centième".
        if (!cardinal && !hasTens) {
            word = ordinalOfLast(word);
        } else if (hundreds > 1 && !hasTens && idx != 1) {
            word += "s";
        }
        put(out, " ", word);
    }

    @Override
    public void writeTensAndUnits(StringBuilder out, int tensAndUnits, int hundreds, boolean cardinal,
            boolean joined, boolean hasScale, boolean cardinalNumber, ArrayList<Integer> chunks, int idx) {
        if (tensAndUnits == 0) {
            return;
        }
        // "mille", not "un mille".
        if (idx == 1 && tensAndUnits == 1 && hundreds == 0) {
            return;
        }
        // "premier" is used only when the whole number is one; 21 in ordinal form instead ends in
        // "unième".
        if (!cardinal && tensAndUnits == 1 && hundreds == 0 && chunks.size() == 1) {
            put(out, " ", "premier");
            return;
        }
        int tens = tensAndUnits / 10;
        int unit = tensAndUnits % 10;
        String word;
        if (tensAndUnits < 20) {
            word = UNITS[tensAndUnits];
        } else if (tens == 7 || tens == 9) {
            // 70 to 79 and 90 to 99 count on from ten: soixante-douze, quatre-vingt-onze.
            word = TENS[tens] + (tens == 7 && unit == 1 ? " et " : "-") + UNITS[10 + unit];
        } else if (unit == 0) {
            // 80 gives "quatre-vingts" but 80000 gives "quatre-vingt mille"; ordinals are built
            // from the bare "quatre-vingt".
            word = TENS[tens] + (tens == 8 && cardinal && idx != 1 ? "s" : "");
        } else if (unit == 1 && tens != 8) {
            // 21 gives "vingt et un"; 81 skips this branch and becomes "quatre-vingt-un".
            word = TENS[tens] + " et un";
        } else {
            word = TENS[tens] + "-" + UNITS[unit];
        }
        put(out, " ", cardinal ? word : ordinalOfLast(word));
    }

    @Override
    protected String ordinal(String word) {
        if (word.equals("un")) {
            return "unième";
        }
        if (word.equals("cinq")) {
            return "cinquième";
        }
        if (word.equals("neuf")) {
            return "neuvième";
        }
        // Examples: "cents" becomes "centième", "quatre" becomes "quatrième", "mille" becomes
        // "millième", and "trois" keeps its s in "troisième".
        String stem = word;
        if (stem.endsWith("s") && !stem.equals("trois") && !stem.equals("six")) {
            stem = stem.substring(0, stem.length() - 1);
        }
        if (stem.endsWith("e")) {
            stem = stem.substring(0, stem.length() - 1);
        }
        return stem + "ième";
    }
}
