/*
 * Spells numbers in Polish as cardinal or ordinal words, filling the hooks of NumberWords.
 * scaleWord picks the grammatical form of a scale word from the count in front of it.
 * writeHundreds and writeTensAndUnits append a group's words to the builder through put, choosing
 * the cardinal or ordinal tables. ordinal turns a scale word into its ordinal adjective.
 */
package app.core;

import java.util.ArrayList;

/**
 * Polish number words: a scale word stands alone for one ("tysiąc", "milion") and takes its form
 * from the count (one, two to four ending but not 12 to 14, other: "tysiące", "tysięcy");
 * ordinals are made of ordinal parts ("dwudziesty pierwszy").
 */
public final class PolishWords extends NumberWords {
    /**
     * Indexed directly by any value under 20; entry 0 is empty, so a zero part adds no word.
     */
    private static final String[] UNITS = {"", "jeden", "dwa", "trzy", "cztery", "pięć", "sześć", "siedem",
        "osiem", "dziewięć", "dziesięć", "jedenaście", "dwanaście", "trzynaście", "czternaście", "piętnaście",
        "szesnaście", "siedemnaście", "osiemnaście", "dziewiętnaście"};
    /**
     * Indexed by the tens digit; entries 0 and 1 are empty because values under 20 come from
     * UNITS.
     */
    private static final String[] TENS = {"", "", "dwadzieścia", "trzydzieści", "czterdzieści", "pięćdziesiąt",
        "sześćdziesiąt", "siedemdziesiąt", "osiemdziesiąt", "dziewięćdziesiąt"};
    private static final String[] HUNDREDS = {"", "sto", "dwieście", "trzysta", "czterysta", "pięćset", "sześćset",
        "siedemset", "osiemset", "dziewięćset"};
    /** Each scale for one, for two to four and for the other counts. */
    private static final String[][] SCALES = {{"", "", ""}, {"tysiąc", "tysiące", "tysięcy"},
        {"milion", "miliony", "milionów"}, {"miliard", "miliardy", "miliardów"}, {"bilion", "biliony", "bilionów"},
        {"biliard", "biliardy", "biliardów"}, {"trylion", "tryliony", "trylionów"}};
    private static final String[] ORDINAL_UNITS = {"", "pierwszy", "drugi", "trzeci", "czwarty", "piąty", "szósty",
        "siódmy", "ósmy", "dziewiąty"};
    /**
     * Starts at ten, so it covers 10 to 19.
     */
    private static final String[] ORDINAL_TEENS = {"dziesiąty", "jedenasty", "dwunasty", "trzynasty", "czternasty",
        "piętnasty", "szesnasty", "siedemnasty", "osiemnasty", "dziewiętnasty"};
    private static final String[] ORDINAL_TENS = {"", "", "dwudziesty", "trzydziesty", "czterdziesty",
        "pięćdziesiąty", "sześćdziesiąty", "siedemdziesiąty", "osiemdziesiąty", "dziewięćdziesiąty"};
    private static final String[] ORDINAL_HUNDREDS = {"", "setny", "dwusetny", "trzechsetny", "czterechsetny",
        "pięćsetny", "sześćsetny", "siedemsetny", "osiemsetny", "dziewięćsetny"};

    @Override
    public String zeroWord(boolean cardinal) {
        return cardinal ? "zero" : "zerowy";
    }

    @Override
    public boolean writesOneBeforeScale() {
        return false;
    }

    @Override
    public String scaleWord(int idx, boolean cardinal, int chunk, ArrayList<Integer> chunks) {
        int lastTwo = chunk % 100;
        int last = chunk % 10;
        // For example, chunk 1 gives form 0 ("tysiąc"); 23 ends in 3 with last two 23, giving form
        // 1 ("tysiące"); 13 has last two 13, giving form 2 ("tysięcy"); 102 gives form 1; 5 gives
        // form 2.
        int form = chunk == 1 ? 0 : last >= 2 && last <= 4 && (lastTwo < 12 || lastTwo > 14) ? 1 : 2;
        return SCALES[idx][form];
    }

    @Override
    public void writeHundreds(StringBuilder out, int hundreds, boolean cardinal, boolean hasTens,
            boolean hasAnd, boolean hasScale, boolean cardinalNumber, ArrayList<Integer> chunks, int idx) {
        // The hundreds digit picks the entry, from the ordinal table when cardinal is false.
        put(out, " ", cardinal ? HUNDREDS[hundreds] : ORDINAL_HUNDREDS[hundreds]);
    }

    @Override
    public void writeTensAndUnits(StringBuilder out, int tensAndUnits, int hundreds, boolean cardinal,
            boolean joined, boolean hasScale, boolean cardinalNumber, ArrayList<Integer> chunks, int idx) {
        if (tensAndUnits == 0) {
            return;
        }
        if (!cardinal) {
            put(out, " ", tableOrdinal(tensAndUnits, ORDINAL_UNITS, ORDINAL_TEENS, ORDINAL_TENS));
            return;
        }
        int unit = tensAndUnits % 10;
        // For example, 47 gives "czterdzieści siedem" and 40 gives just "czterdzieści".
        String word = tensAndUnits < 20 ? UNITS[tensAndUnits]
                : TENS[tensAndUnits / 10] + (unit != 0 ? " " + UNITS[unit] : "");
        put(out, " ", word);
    }

    @Override
    protected String ordinal(String word) {
        // The prefix "tysi" catches every form of thousand, so "tysiące" also becomes "tysięczny".
        if (word.startsWith("tysi")) {
            return "tysięczny";
        }
        // The loop starts at 2: entry 0's empty word would match every word, and thousand is
        // handled above. For example, "miliony" starts with "milion" and becomes "milionowy".
        for (int i = 2; i < SCALES.length; i++) {
            if (word.startsWith(SCALES[i][0])) {
                return SCALES[i][0] + "owy";
            }
        }
        return word;
    }
}
