package app.core;

import java.util.ArrayList;

/**
 * Basque number words, counted in twenties ("hogeita bat", "berrogeita hamar"), joined with
 * "eta" ("ehun eta bat", "mila eta bat"); "mila" stands without "bat" and "bat" follows the
 * larger scale nouns ("milioi bat"); ordinals end in "-garren".
 */
public final class BasqueWords extends NumberWords {
    private static final String[] UNITS = {"", "bat", "bi", "hiru", "lau", "bost", "sei", "zazpi", "zortzi",
        "bederatzi", "hamar", "hamaika", "hamabi", "hamahiru", "hamalau", "hamabost", "hamasei", "hamazazpi",
        "hemezortzi", "hemeretzi"};
    private static final String[] TWENTIES = {"", "hogei", "berrogei", "hirurogei", "laurogei"};
    private static final String[] HUNDREDS = {"", "ehun", "berrehun", "hirurehun", "laurehun", "bostehun",
        "seiehun", "zazpiehun", "zortziehun", "bederatziehun"};

    @Override
    public String zeroWord(boolean cardinal) {
        return cardinal ? "zero" : "zerogarren";
    }

    @Override
    public boolean writesOneBeforeScale() {
        return false;
    }

    @Override
    public String scaleWord(int idx, boolean cardinal, int chunk, ArrayList<Integer> chunks) {
        String word;
        switch (idx) {
            case 1:
                return "mila";
            case 3:
            case 5:
                // A thousand of the scale below; that scale's word follows when its own group is 0.
                return groupAt(chunks, idx - 1) == 0 ? (idx == 3 ? "mila milioi" : "mila bilioi") : "mila";
            default:
                word = idx == 2 ? "milioi" : idx == 4 ? "bilioi" : "trilioi";
                if (chunk != 1) {
                    return word;
                }
                // The one the group leaves out: after the noun ("milioi bat"), or before it when a
                // thousand of it comes first ("mila bat milioi").
                return groupAt(chunks, idx + 1) == 0 ? word + " bat" : "bat " + word;
        }
    }

    @Override
    public void writeHundreds(StringBuilder out, int hundreds, boolean cardinal, boolean hasTens,
            boolean hasAnd, boolean hasScale, boolean cardinalNumber, ArrayList<Integer> chunks, int idx) {
        String glue = idx == 0 && hasAnd && !hasTens ? " eta " : " ";
        put(out, glue, cardinal || hasTens ? HUNDREDS[hundreds] : ordinal(HUNDREDS[hundreds]));
    }

    @Override
    public void writeTensAndUnits(StringBuilder out, int tensAndUnits, int hundreds, boolean cardinal,
            boolean joined, boolean hasScale, boolean cardinalNumber, ArrayList<Integer> chunks, int idx) {
        if (tensAndUnits == 0) {
            return;
        }
        if (!cardinal && tensAndUnits == 1 && hundreds == 0 && chunks.size() == 1) {
            put(out, " ", "lehenengo");
            return;
        }
        int twenties = tensAndUnits / 20;
        int rest = tensAndUnits % 20;
        String word = rest == 0 ? TWENTIES[twenties]
                : twenties == 0 ? UNITS[rest] : TWENTIES[twenties] + "ta " + UNITS[rest];
        // "ehun eta bat"; as the last group after a larger one only when it is the group's one part.
        String glue = hundreds != 0 || idx == 0 && joined ? " eta " : " ";
        put(out, glue, cardinal ? word : ordinalOfLast(word));
    }

    @Override
    protected String ordinal(String word) {
        if (word.endsWith("bost")) {
            return word.substring(0, word.length() - 1) + "garren";
        }
        return word + "garren";
    }
}
