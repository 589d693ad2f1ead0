/*
 * Spells numbers as Croatian words through the hooks NumberWords calls for each chunk, with idx
 * choosing the scale row of SCALES (1 thousand, 2 million and so on). writeHundreds and
 * writeTensAndUnits write a chunk's words from the cardinal or ordinal tables. scaleWord picks the
 * scale noun's form from the chunk's last digits, unit makes one and two feminine before feminine
 * nouns, and ordinal turns a scale noun into its ordinal.
 */
package app.core;

import java.util.ArrayList;

/**
 * Croatian number words: one and two agree with the scale noun ("dvije tisuće", "dva milijuna"),
 * which takes its form from the last digits (one, two to four, other; 11 to 14 as other);
 * "tisuća" stands without "jedna"; ordinals are made of ordinal parts ("dvadeseti prvi").
 */
public final class CroatianWords extends NumberWords {
    /**
     * Indexed by the value itself, 0 to 19, so the teens need no tens word.
     */
    private static final String[] UNITS = {"", "jedan", "dva", "tri", "četiri", "pet", "šest", "sedam", "osam",
        "devet", "deset", "jedanaest", "dvanaest", "trinaest", "četrnaest", "petnaest", "šesnaest", "sedamnaest",
        "osamnaest", "devetnaest"};
    /**
     * Indexed by the tens digit; entries 0 and 1 are empty because values under 20 come from
     * UNITS.
     */
    private static final String[] TENS = {"", "", "dvadeset", "trideset", "četrdeset", "pedeset", "šezdeset",
        "sedamdeset", "osamdeset", "devedeset"};
    private static final String[] HUNDREDS = {"", "sto", "dvjesto", "tristo", "četiristo", "petsto", "šeststo",
        "sedamsto", "osamsto", "devetsto"};
    /** Each scale for one, for two to four and for the other counts. */
    private static final String[][] SCALES = {{"", "", ""}, {"tisuća", "tisuće", "tisuća"},
        {"milijun", "milijuna", "milijuna"}, {"milijarda", "milijarde", "milijardi"},
        {"bilijun", "bilijuna", "bilijuna"}, {"bilijarda", "bilijarde", "bilijardi"},
        {"trilijun", "trilijuna", "trilijuna"}};
    private static final String[] ORDINAL_UNITS = {"", "prvi", "drugi", "treći", "četvrti", "peti", "šesti", "sedmi",
        "osmi", "deveti"};
    private static final String[] ORDINAL_TEENS = {"deseti", "jedanaesti", "dvanaesti", "trinaesti", "četrnaesti",
        "petnaesti", "šesnaesti", "sedamnaesti", "osamnaesti", "devetnaesti"};
    private static final String[] ORDINAL_TENS = {"", "", "dvadeseti", "trideseti", "četrdeseti", "pedeseti",
        "šezdeseti", "sedamdeseti", "osamdeseti", "devedeseti"};
    private static final String[] ORDINAL_HUNDREDS = {"", "stoti", "dvjestoti", "tristoti", "četiristoti",
        "petstoti", "šeststoti", "sedamstoti", "osamstoti", "devetstoti"};

    @Override
    public String zeroWord(boolean cardinal) {
        return cardinal ? "nula" : "nulti";
    }

    @Override
    public String scaleWord(int idx, boolean cardinal, int chunk, ArrayList<Integer> chunks) {
        // 23 has lastTwo 23 and last 3, so form 1 ("tisuće"); 112 has lastTwo 12, so form 2
        // ("tisuća"); 21 ends in 1, so form 0.
        int lastTwo = chunk % 100;
        int last = chunk % 10;
        int form = lastTwo >= 11 && lastTwo <= 14 ? 2 : last == 1 ? 0 : last >= 2 && last <= 4 ? 1 : 2;
        return SCALES[idx][form];
    }

    @Override
    public void writeHundreds(StringBuilder out, int hundreds, boolean cardinal, boolean hasTens,
            boolean hasAnd, boolean hasScale, boolean cardinalNumber, ArrayList<Integer> chunks, int idx) {
        // Entry 0 of both tables is empty, for a chunk without hundreds.
        put(out, " ", cardinal ? HUNDREDS[hundreds] : ORDINAL_HUNDREDS[hundreds]);
    }

    @Override
    public void writeTensAndUnits(StringBuilder out, int tensAndUnits, int hundreds, boolean cardinal,
            boolean joined, boolean hasScale, boolean cardinalNumber, ArrayList<Integer> chunks, int idx) {
        if (tensAndUnits == 0) {
            return;
        }
        // "tisuća", not "jedna tisuća".
        if (idx == 1 && tensAndUnits == 1 && hundreds == 0) {
            // Only a bare one is dropped: with hundreds, as in 101 thousand, "jedna" is still
            // written.
            return;
        }
        if (!cardinal) {
            put(out, " ", tableOrdinal(tensAndUnits, ORDINAL_UNITS, ORDINAL_TEENS, ORDINAL_TENS));
            return;
        }
        int unit = tensAndUnits % 10;
        // 22 at idx 1 gives TENS[2] plus unit(2, 1), "dvadeset dvije"; 15 is taken from UNITS
        // directly.
        String word = tensAndUnits < 20 ? unit(tensAndUnits, idx)
                : TENS[tensAndUnits / 10] + (unit != 0 ? " " + unit(unit, idx) : "");
        put(out, " ", word);
    }

    /** One and two agree with the scale noun: tisuća, milijarda and bilijarda are feminine. */
    private static String unit(int n, int idx) {
        // Odd rows (tisuća, milijarda, bilijarda) are feminine: unit(2, 3) gives "dvije
        // milijarde", while unit(2, 2) keeps "dva milijuna".
        if (n > 2 || idx % 2 == 0) {
            return UNITS[n];
        }
        return n == 1 ? "jedna" : "dvije";
    }

    @Override
    protected String ordinal(String word) {
        // Both forms of the thousand noun start with "tisuć", so they give the same ordinal.
        if (word.startsWith("tisuć")) {
            return "tisućiti";
        }
        if (word.startsWith("milijard") || word.startsWith("bilijard")) {
            // The first eight letters are the stem, so "milijarde" becomes "milijarditi".
            return word.substring(0, 8) + "iti";
        }
        // Starting at 2 skips the empty row and the thousands row, which is handled above;
        // "milijuna" matches "milijun" and gives "milijunti".
        for (int i = 2; i < SCALES.length; i++) {
            if (word.startsWith(SCALES[i][0])) {
                return SCALES[i][0] + "ti";
            }
        }
        return word;
    }
}
