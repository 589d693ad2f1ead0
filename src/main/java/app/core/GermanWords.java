/*
 * Spells numbers in German by overriding the NumberWords hooks. The group writers put their words
 * through gap, which only adds a space after a capitalized scale noun, so everything below a
 * million runs together. scaleWord and ordinal handle the plural and ordinal endings of the nouns.
 */
package app.core;

import java.util.ArrayList;

/**
 * German number words: a number below a million is one word ("zweihundertdreiundzwanzigtausend"),
 * "Million" and the larger scales stand apart as nouns ("zwei Millionen"). NumberWriter
 * capitalizes German output.
 */
public final class GermanWords extends NumberWords {
    /**
     * "eins" is used only when it stands alone; compounds and scale prefixes use "ein" instead.
     */
    private static final String[] UNITS = {"", "eins", "zwei", "drei", "vier", "fünf", "sechs", "sieben", "acht",
        "neun", "zehn", "elf", "zwölf", "dreizehn", "vierzehn", "fünfzehn", "sechzehn", "siebzehn", "achtzehn",
        "neunzehn"};
    private static final String[] TENS = {"", "", "zwanzig", "dreißig", "vierzig", "fünfzig", "sechzig", "siebzig",
        "achtzig", "neunzig"};
    /**
     * From Million on the scale words are capitalized, and gap relies on that capital letter to
     * tell a scale noun from other words.
     */
    private static final String[] SCALES = {"", "tausend", "Million", "Milliarde", "Billion", "Billiarde",
        "Trillion"};

    @Override
    public String zeroWord(boolean cardinal) {
        return cardinal ? "null" : "nullte";
    }

    @Override
    public String scaleWord(int idx, boolean cardinal, int chunk, ArrayList<Integer> chunks) {
        if (idx < 2 || chunk == 1) {
            return SCALES[idx];
        }
        // "Million" becomes "Millionen" and "Milliarde" becomes "Milliarden"; "tausend" never
        // takes a plural ending.
        return SCALES[idx] + (SCALES[idx].endsWith("e") ? "n" : "en");
    }

    @Override
    public boolean spaceBeforeScale(boolean cardinal, int chunk, ArrayList<Integer> chunks, int idx) {
        // Only scale nouns stand apart: 2000 is "zweitausend", but two million is "zwei
        // Millionen".
        return idx >= 2;
    }

    @Override
    public void writeHundreds(StringBuilder out, int hundreds, boolean cardinal, boolean hasTens,
            boolean hasAnd, boolean hasScale, boolean cardinalNumber, ArrayList<Integer> chunks, int idx) {
        // Example: 100 gives "einhundert". The hundreds word becomes an ordinal only when no tens
        // follow, so a later word carries the ending instead.
        String word = (hundreds == 1 ? "ein" : UNITS[hundreds]) + "hundert";
        put(out, gap(out), cardinal || hasTens ? word : ordinal(word));
    }

    @Override
    public void writeTensAndUnits(StringBuilder out, int tensAndUnits, int hundreds, boolean cardinal,
            boolean joined, boolean hasScale, boolean cardinalNumber, ArrayList<Integer> chunks, int idx) {
        if (tensAndUnits == 0) {
            return;
        }
        int unit = tensAndUnits % 10;
        String word;
        // A lone one before a scale word drops its s: "eintausend", and "eine" agrees with the
        // feminine nouns.
        if (tensAndUnits == 1 && hasScale) {
            // eintausend, eine Million
            word = idx == 1 ? "ein" : "eine";
        } else if (tensAndUnits < 20) {
            word = UNITS[tensAndUnits];
        } else {
            // Units come before tens and are joined with "und": 23 gives "dreiundzwanzig", 21
            // gives "einundzwanzig", and 30 gives "dreißig".
            word = (unit == 0 ? "" : (unit == 1 ? "ein" : UNITS[unit]) + "und") + TENS[tensAndUnits / 10];
        }
        put(out, gap(out), cardinal ? word : ordinal(word));
    }

    /** Words of a group follow a Million or larger scale word after a space, anything else directly. */
    private static String gap(StringBuilder out) {
        int start = lastWordStart(out);
        // With empty output the check on start fails, so the first word gets no leading space.
        return start < out.length() && Character.isUpperCase(out.charAt(start)) ? " " : "";
    }

    @Override
    protected String ordinal(String word) {
        // Irregular ordinals come first: "eins" becomes "erste", "drei" becomes "dritte", "sieben"
        // becomes "siebte", and "acht" becomes "achte".
        if (word.endsWith("eins")) {
            return word.substring(0, word.length() - 4) + "erste";
        }
        if (word.endsWith("drei")) {
            return word.substring(0, word.length() - 4) + "dritte";
        }
        if (word.endsWith("sieben")) {
            return word.substring(0, word.length() - 6) + "siebte";
        }
        if (word.endsWith("acht")) {
            return word + "e";
        }
        if (!word.isEmpty() && Character.isUpperCase(word.charAt(0))) {
            // Millionen -> Millionste, Milliarde(n) -> Milliardste
            String stem = word;
            if (stem.endsWith("arden") || stem.endsWith("onen")) {
                stem = stem.substring(0, stem.length() - 2);
            }
            if (stem.endsWith("e")) {
                stem = stem.substring(0, stem.length() - 1);
            }
            return stem + "ste";
        }
        // Example: "zwanzig" becomes "zwanzigste" and "tausend" becomes "tausendste".
        if (word.endsWith("zig") || word.endsWith("ßig") || word.endsWith("hundert") || word.endsWith("tausend")) {
            return word + "ste";
        }
        // Words below twenty take "te": "zwei" becomes "zweite" and "dreizehn" becomes
        // "dreizehnte".
        return word + "te";
    }
}
