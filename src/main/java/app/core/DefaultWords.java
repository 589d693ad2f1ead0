/*
 * Spells numbers in English through the NumberWords hooks: hundreds, tens joined by a hyphen and a
 * fixed scale noun per chunk. Ordinals are made by the ordinal rules below, applied to the last
 * word written.
 */
package app.core;

import java.util.ArrayList;

/**
 * English number words ("one hundred twenty-three", "one hundred twenty-third"), used for every
 * language without its own converter.
 */
public final class DefaultWords extends NumberWords {
    private static final String[] UNITS = {"", "one", "two", "three", "four", "five", "six", "seven", "eight",
        "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen",
        "nineteen"};
    private static final String[] TENS = {"", "", "twenty", "thirty", "forty", "fifty", "sixty", "seventy",
        "eighty", "ninety"};
    /**
     * Indexes 0 to 6 are valid; index 0 is empty for the chunk below a thousand.
     */
    private static final String[] SCALES = {"", "thousand", "million", "billion", "trillion", "quadrillion",
        "quintillion"};

    @Override
    public String zeroWord(boolean cardinal) {
        return cardinal ? "zero" : "zeroth";
    }

    @Override
    public String scaleWord(int idx, boolean cardinal, int chunk, ArrayList<Integer> chunks) {
        // The chunk count is ignored, so English scales never take a plural: two million is "two
        // million".
        return SCALES[idx];
    }

    @Override
    public void writeHundreds(StringBuilder out, int hundreds, boolean cardinal, boolean hasTens,
            boolean hasAnd, boolean hasScale, boolean cardinalNumber, ArrayList<Integer> chunks, int idx) {
        // "hundredth" is used only for an ordinal with nothing after it in the chunk, so 300 gives
        // "three hundredth" but 310 gives "three hundred" followed by an ordinal "ten".
        put(out, " ", UNITS[hundreds] + (cardinal || hasTens ? " hundred" : " hundredth"));
    }

    @Override
    public void writeTensAndUnits(StringBuilder out, int tensAndUnits, int hundreds, boolean cardinal,
            boolean joined, boolean hasScale, boolean cardinalNumber, ArrayList<Integer> chunks, int idx) {
        if (tensAndUnits == 0) {
            return;
        }
        int unit = tensAndUnits % 10;
        // Numbers below twenty come straight from the table; larger ones are joined by a hyphen,
        // as 42 gives "forty-two".
        String word = tensAndUnits < 20 ? UNITS[tensAndUnits]
                : TENS[tensAndUnits / 10] + (unit != 0 ? "-" + UNITS[unit] : "");
        put(out, " ", cardinal ? word : ordinalOfLast(word));
    }

    @Override
    protected String ordinal(String word) {
        // Irregular words are listed here; the rest change a final "y" to "ieth" ("twenty" gives
        // "twentieth") or add "th" ("four" gives "fourth", "hundred" gives "hundredth").
        switch (word) {
            case "one":
                return "first";
            case "two":
                return "second";
            case "three":
                return "third";
            case "five":
                return "fifth";
            case "eight":
                return "eighth";
            case "nine":
                return "ninth";
            case "twelve":
                return "twelfth";
            default:
                return word.endsWith("y") ? word.substring(0, word.length() - 1) + "ieth" : word + "th";
        }
    }
}
