/*
 * Spells numbers in Czech through the NumberWords hooks: scale nouns change form with the chunk
 * count, one and two agree in gender with the scale noun, and ordinals come from their own tables.
 * Ordinal scale words are built by stripping or keeping the stem from the five-and-up form.
 */
package app.core;

import java.util.ArrayList;

/**
 * Czech number words: one and two agree with the scale noun ("jeden milion", "dvě miliardy"),
 * which takes its form for one, two to four or five and up ("tisíc", "tisíce", "tisíc");
 * "tisíc" stands without "jeden"; ordinals are made of ordinal parts ("dvacátý první").
 */
public final class CzechWords extends NumberWords {
    private static final String[] UNITS = {"", "jedna", "dva", "tři", "čtyři", "pět", "šest", "sedm", "osm",
        "devět", "deset", "jedenáct", "dvanáct", "třináct", "čtrnáct", "patnáct", "šestnáct", "sedmnáct",
        "osmnáct", "devatenáct"};
    private static final String[] TENS = {"", "", "dvacet", "třicet", "čtyřicet", "padesát", "šedesát", "sedmdesát",
        "osmdesát", "devadesát"};
    private static final String[] HUNDREDS = {"", "sto", "dvě stě", "tři sta", "čtyři sta", "pět set", "šest set",
        "sedm set", "osm set", "devět set"};
    /** Each scale for one, for two to four and for five and up. */
    private static final String[][] SCALES = {{"", "", ""}, {"tisíc", "tisíce", "tisíc"},
        {"milion", "miliony", "milionů"}, {"miliarda", "miliardy", "miliard"}, {"bilion", "biliony", "bilionů"},
        {"biliarda", "biliardy", "biliard"}, {"trilion", "triliony", "trilionů"}};
    private static final String[] ORDINAL_UNITS = {"", "první", "druhý", "třetí", "čtvrtý", "pátý", "šestý", "sedmý",
        "osmý", "devátý"};
    private static final String[] ORDINAL_TEENS = {"desátý", "jedenáctý", "dvanáctý", "třináctý", "čtrnáctý",
        "patnáctý", "šestnáctý", "sedmnáctý", "osmnáctý", "devatenáctý"};
    private static final String[] ORDINAL_TENS = {"", "", "dvacátý", "třicátý", "čtyřicátý", "padesátý", "šedesátý",
        "sedmdesátý", "osmdesátý", "devadesátý"};
    private static final String[] ORDINAL_HUNDREDS = {"", "stý", "dvoustý", "třístý", "čtyřstý", "pětistý",
        "šestistý", "sedmistý", "osmistý", "devítistý"};

    @Override
    public String zeroWord(boolean cardinal) {
        return cardinal ? "nula" : "nultý";
    }

    /**
     * Picks column 0 for a chunk of exactly 1, 1 for 2 to 4 and 2 otherwise, so 0, 5 and 21 all
     * take it: 3 at index 2 gives "miliony", 21 gives "milionů".
     */
    @Override
    public String scaleWord(int idx, boolean cardinal, int chunk, ArrayList<Integer> chunks) {
        return SCALES[idx][chunk == 1 ? 0 : chunk >= 2 && chunk <= 4 ? 1 : 2];
    }

    @Override
    public void writeHundreds(StringBuilder out, int hundreds, boolean cardinal, boolean hasTens,
            boolean hasAnd, boolean hasScale, boolean cardinalNumber, ArrayList<Integer> chunks, int idx) {
        put(out, " ", cardinal ? HUNDREDS[hundreds] : ORDINAL_HUNDREDS[hundreds]);
    }

    @Override
    public void writeTensAndUnits(StringBuilder out, int tensAndUnits, int hundreds, boolean cardinal,
            boolean joined, boolean hasScale, boolean cardinalNumber, ArrayList<Integer> chunks, int idx) {
        if (tensAndUnits == 0) {
            return;
        }
        // "tisíc", not "jeden tisíc".
        if (idx == 1 && tensAndUnits == 1 && hundreds == 0) {
            return;
        }
        if (!cardinal) {
            put(out, " ", tableOrdinal(tensAndUnits, ORDINAL_UNITS, ORDINAL_TEENS, ORDINAL_TENS));
            return;
        }
        int unit = tensAndUnits % 10;
        // Tens and unit are joined by a space, and the unit still agrees with the scale, as 21 at
        // index 2 gives "dvacet jeden".
        String word = tensAndUnits < 20 ? unit(tensAndUnits, idx)
                : TENS[tensAndUnits / 10] + (unit != 0 ? " " + unit(unit, idx) : "");
        put(out, " ", word);
    }

    /** One and two agree with the scale noun: miliarda and biliarda are feminine, the others masculine. */
    private static String unit(int n, int idx) {
        // Below a thousand, and for three and up, the plain table form is used, so 2 at index 3
        // gives "dvě" but 2 with no scale gives "dva".
        if (idx == 0 || n > 2) {
            return UNITS[n];
        }
        boolean feminine = idx == 3 || idx == 5;
        if (n == 1) {
            return feminine ? "jedna" : "jeden";
        }
        return feminine ? "dvě" : "dva";
    }

    @Override
    protected String ordinal(String word) {
        // The thousand form is checked first and needs no stem.
        if (word.startsWith("tisíc")) {
            return "tisící";
        }
        // Each stem is the five-and-up form with a trailing "ů" dropped, so "miliony" matches
        // "milion" and becomes "miliontý", while "miliardy" matches "miliard" and becomes
        // "miliardtý". Words matching no scale are returned unchanged.
        for (int i = 2; i < SCALES.length; i++) {
            String stem = SCALES[i][2];
            if (word.startsWith(stem.endsWith("ů") ? stem.substring(0, stem.length() - 1) : stem)) {
                return (stem.endsWith("ů") ? stem.substring(0, stem.length() - 1) : stem) + "tý";
            }
        }
        return word;
    }
}
