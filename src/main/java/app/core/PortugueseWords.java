package app.core;

import java.util.ArrayList;

/**
 * Portuguese number words on the short scale ("bilhão" for 10^9), joined with "e" ("cento e
 * vinte e um", "dois mil e cem"); "mil" stands without "um"; ordinals are made of ordinal parts
 * ("vigésimo primeiro").
 */
public final class PortugueseWords extends NumberWords {
    private static final String[] UNITS = {"", "um", "dois", "três", "quatro", "cinco", "seis", "sete", "oito",
        "nove", "dez", "onze", "doze", "treze", "catorze", "quinze", "dezesseis", "dezessete", "dezoito",
        "dezenove"};
    private static final String[] TENS = {"", "", "vinte", "trinta", "quarenta", "cinquenta", "sessenta", "setenta",
        "oitenta", "noventa"};
    private static final String[] HUNDREDS = {"", "cento", "duzentos", "trezentos", "quatrocentos", "quinhentos",
        "seiscentos", "setecentos", "oitocentos", "novecentos"};
    private static final String[] SCALES = {"", "mil", "milh", "bilh", "trilh", "quatrilh", "quintilh"};
    private static final String[] ORDINAL_UNITS = {"", "primeiro", "segundo", "terceiro", "quarto", "quinto", "sexto",
        "sétimo", "oitavo", "nono"};
    private static final String[] ORDINAL_TENS = {"", "décimo", "vigésimo", "trigésimo", "quadragésimo",
        "quinquagésimo", "sexagésimo", "septuagésimo", "octogésimo", "nonagésimo"};
    private static final String[] ORDINAL_HUNDREDS = {"", "centésimo", "ducentésimo", "trecentésimo",
        "quadringentésimo", "quingentésimo", "sexcentésimo", "septingentésimo", "octingentésimo", "nongentésimo"};

    @Override
    public String zeroWord(boolean cardinal) {
        return "zero";
    }

    @Override
    public String scaleWord(int idx, boolean cardinal, int chunk, ArrayList<Integer> chunks) {
        if (idx == 1) {
            return SCALES[1];
        }
        return SCALES[idx] + (chunk == 1 ? "ão" : "ões");
    }

    @Override
    public void writeHundreds(StringBuilder out, int hundreds, boolean cardinal, boolean hasTens,
            boolean hasAnd, boolean hasScale, boolean cardinalNumber, ArrayList<Integer> chunks, int idx) {
        // "dois mil e cem": the last group is joined with "e" when it is whole hundreds.
        String glue = idx == 0 && hasAnd && !hasTens && cardinal ? " e " : " ";
        if (!cardinal) {
            put(out, glue, ORDINAL_HUNDREDS[hundreds]);
            return;
        }
        put(out, glue, hundreds == 1 && !hasTens ? "cem" : HUNDREDS[hundreds]);
    }

    @Override
    public void writeTensAndUnits(StringBuilder out, int tensAndUnits, int hundreds, boolean cardinal,
            boolean joined, boolean hasScale, boolean cardinalNumber, ArrayList<Integer> chunks, int idx) {
        if (tensAndUnits == 0) {
            return;
        }
        // "mil", not "um mil".
        if (idx == 1 && tensAndUnits == 1 && hundreds == 0) {
            return;
        }
        if (!cardinal) {
            put(out, " ", tableOrdinal(tensAndUnits, ORDINAL_UNITS, null, ORDINAL_TENS));
            return;
        }
        int unit = tensAndUnits % 10;
        String word = tensAndUnits < 20 ? UNITS[tensAndUnits]
                : TENS[tensAndUnits / 10] + (unit != 0 ? " e " + UNITS[unit] : "");
        // Joined with "e" after the hundreds of the group, and as the last group after a larger one.
        String glue = hundreds != 0 || idx == 0 && joined ? " e " : " ";
        put(out, glue, word);
    }

    @Override
    protected String ordinal(String word) {
        if (word.equals("mil")) {
            return "milésimo";
        }
        for (int i = 2; i < SCALES.length; i++) {
            if (word.startsWith(SCALES[i])) {
                return SCALES[i].substring(0, SCALES[i].length() - 1) + "ionésimo";
            }
        }
        return word;
    }
}
