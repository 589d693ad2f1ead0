/*
 * Supplies the Spanish words for the hooks of NumberWords, which pass a three-digit group, its
 * scale index idx and the list of all groups, chunks. Index 1 is thousands, 2 millón, 3 a thousand
 * millions, 4 billón, 5 a thousand billions, and higher ones trillón. The odd indexes are the
 * thousand steps between the long-scale words, so scaleWord and writeTensAndUnits test the parity
 * of idx or look at the neighbouring group.
 */
package app.core;

import java.util.ArrayList;

/**
 * Spanish number words on the long scale ("mil millones" for 10^9, "billón" for 10^12): "mil"
 * stands without "un", "uno" is shortened to "un" before a scale word; ordinals are made of
 * ordinal parts ("vigésimo primero").
 */
public final class SpanishWords extends NumberWords {
    /**
     * Spanish writes every number up to 29 as one word, so these are looked up whole and TENS is
     * only used from 30.
     */
    private static final String[] UNITS = {"", "uno", "dos", "tres", "cuatro", "cinco", "seis", "siete", "ocho",
        "nueve", "diez", "once", "doce", "trece", "catorce", "quince", "dieciséis", "diecisiete", "dieciocho",
        "diecinueve", "veinte", "veintiuno", "veintidós", "veintitrés", "veinticuatro", "veinticinco",
        "veintiséis", "veintisiete", "veintiocho", "veintinueve"};
    private static final String[] TENS = {"", "", "veinte", "treinta", "cuarenta", "cincuenta", "sesenta",
        "setenta", "ochenta", "noventa"};
    private static final String[] HUNDREDS = {"", "ciento", "doscientos", "trescientos", "cuatrocientos",
        "quinientos", "seiscientos", "setecientos", "ochocientos", "novecientos"};
    private static final String[] ORDINAL_UNITS = {"", "primero", "segundo", "tercero", "cuarto", "quinto", "sexto",
        "séptimo", "octavo", "noveno"};
    private static final String[] ORDINAL_TEENS = {"décimo", "undécimo", "duodécimo", "decimotercero",
        "decimocuarto", "decimoquinto", "decimosexto", "decimoséptimo", "decimoctavo", "decimonoveno"};
    /**
     * Indexed by the tens digit, like TENS; the teens have a table of their own.
     */
    private static final String[] ORDINAL_TENS = {"", "", "vigésimo", "trigésimo", "cuadragésimo", "quincuagésimo",
        "sexagésimo", "septuagésimo", "octogésimo", "nonagésimo"};
    private static final String[] ORDINAL_HUNDREDS = {"", "centésimo", "ducentésimo", "tricentésimo",
        "cuadringentésimo", "quingentésimo", "sexcentésimo", "septingentésimo", "octingentésimo",
        "noningentésimo"};

    @Override
    public String zeroWord(boolean cardinal) {
        return "cero";
    }

    @Override
    public String scaleWord(int idx, boolean cardinal, int chunk, ArrayList<Integer> chunks) {
        switch (idx) {
            case 1:
                return "mil";
            case 3:
            case 5:
                // A thousand of the scale below; that scale's word follows when its own group is 0.
                return groupAt(chunks, idx - 1) == 0 ? (idx == 3 ? "mil millones" : "mil billones") : "mil";
            default:
                // The name is singular only for a group of exactly 1 with no thousand group above
                // it. For example, 1,001,000,000 counts 1001 millions, so its group of 1 at idx 2
                // takes the plural. The plural drops the last two letters and adds "ones", so
                // "millón" gives "millones".
                String name = idx == 2 ? "millón" : idx == 4 ? "billón" : "trillón";
                boolean single = chunk == 1 && groupAt(chunks, idx + 1) == 0;
                return single ? name : name.substring(0, name.length() - 2) + "ones";
        }
    }

    @Override
    public void writeHundreds(StringBuilder out, int hundreds, boolean cardinal, boolean hasTens,
            boolean hasAnd, boolean hasScale, boolean cardinalNumber, ArrayList<Integer> chunks, int idx) {
        if (!cardinal) {
            put(out, " ", ORDINAL_HUNDREDS[hundreds]);
            return;
        }
        // "cien" is used only for a bare hundred with no tens part, and 101 to 199 use "ciento".
        put(out, " ", hundreds == 1 && !hasTens ? "cien" : HUNDREDS[hundreds]);
    }

    @Override
    public void writeTensAndUnits(StringBuilder out, int tensAndUnits, int hundreds, boolean cardinal,
            boolean joined, boolean hasScale, boolean cardinalNumber, ArrayList<Integer> chunks, int idx) {
        if (tensAndUnits == 0) {
            return;
        }
        // "mil", "mil millones": no "un" before a thousand.
        if (idx % 2 == 1 && tensAndUnits == 1 && hundreds == 0) {
            return;
        }
        if (!cardinal) {
            put(out, " ", tableOrdinal(tensAndUnits, ORDINAL_UNITS, ORDINAL_TEENS, ORDINAL_TENS));
            return;
        }
        String word;
        int unit = tensAndUnits % 10;
        // Before a scale word a final uno is shortened: 1 gives "un" and 21 gives "veintiún", as
        // in "veintiún mil" for 21000. 11 also ends in 1 but keeps "once".
        if (tensAndUnits < 30) {
            word = UNITS[tensAndUnits];
            if (hasScale && unit == 1) {
                word = tensAndUnits == 1 ? "un" : tensAndUnits == 21 ? "veintiún" : word;
            }
        } else {
            // From 30 up, the tens and the unit are joined by "y", and the unit again shortens to
            // "un" before a scale word: 31000 gives "treinta y un mil".
            word = TENS[tensAndUnits / 10];
            if (unit != 0) {
                word += " y " + (hasScale && unit == 1 ? "un" : UNITS[unit]);
            }
        }
        put(out, " ", word);
    }

    @Override
    protected String ordinal(String word) {
        // Only the bare thousand word is matched exactly. The other scale words are matched by
        // prefix, so singular and plural give the same ordinal, and any other word is returned
        // unchanged.
        if (word.equals("mil")) {
            return "milésimo";
        }
        if (word.startsWith("mill")) {
            return "millonésimo";
        }
        if (word.startsWith("bill")) {
            return "billonésimo";
        }
        if (word.startsWith("trill")) {
            return "trillonésimo";
        }
        return word;
    }
}
