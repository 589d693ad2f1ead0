/*
 * Spells a long value out in words for a language picked by LCID. createConverter maps the culture
 * name to a NumberWords implementation by its position in LOCALES. toWords writes three-digit
 * groups from the highest down, each followed by its scale word, then the lowest group without
 * one, and finally adds prefix, optional suffix and capitalisation. appendHundreds splits each
 * group into a hundreds digit and a two-digit rest for the converter.
 */
package app.core;

import app.document.Locales;
import java.util.ArrayList;

public final class NumberWriter {

    public NumberWords converter;

    public static NumberWords createConverter(int lcid) {
        Culture culture;
        NumberWords out;

        // An LCID that Culture.fromLcid rejects with any exception falls back to the current
        // culture.
        try {
            culture = Culture.fromLcid(lcid);
        } catch (Exception ex) {
            LazyValue<Culture> current = Cultures.current;
            culture = Locales.currentCulture();
        }
        String name = culture.info.name;

        // Case numbers are positions in LOCALES, so inserting or reordering a name there shifts
        // every later case; any position outside 0 to 46 gets DefaultWords.
        switch (NumberWriter.LOCALES.indexOf(name)) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7: {
                out = new FrenchWords();
                break;
            }
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13: {
                out = new GermanWords();
                break;
            }
            case 14:
            case 15:
            case 16: {
                out = new PortugueseWords();
                break;
            }
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38: {
                out = new SpanishWords();
                break;
            }
            case 39:
            case 40:
            case 41: {
                out = new DutchWords();
                break;
            }
            case 42: {
                out = new CzechWords();
                break;
            }
            case 43: {
                out = new CroatianWords();
                break;
            }
            case 44: {
                out = new PolishWords();
                break;
            }
            case 45: {
                out = new RomanianWords();
                break;
            }
            case 46: {
                out = new BasqueWords();
                break;
            }
            default: {
                out = new DefaultWords();
                break;
            }
        }
        return out;
    }

    public static StringBuilder toWords(long value, boolean feminine, boolean upper, int lcid) {
        StringBuilder out;
        NumberWriter generator = new NumberWriter(NumberWriter.createConverter(lcid));
        if (value == 0L) {
            out = new StringBuilder(generator.converter.zeroWord(feminine));
        } else {
            out = new StringBuilder();
            // Index 0 is the lowest group, written after the loop with no scale word; e.g. 1234567
            // split as [567, 234, 1] writes 1 with scaleWord(2), then 234 with scaleWord(1), then
            // 567.
            ArrayList<Integer> chunks = CharUtil.splitGroups(value, 3);
            for (int i = chunks.size() - 1; i > 0; --i) {
                int chunk = chunks.get(i);
                if (chunk != 0) {
                    // addand is false only for the highest group.
                    boolean addand = i < chunks.size() - 1;
                    // A group of exactly 1 writes no digit word unless the converter asks for it,
                    // leaving just the scale word; a converter that omits one before thousand
                    // drops it only for the value 1000 itself.
                    if (chunk != 1 || generator.converter.writesOneBeforeScale()) {
                        if (!generator.converter.omitsOneBeforeThousand() || value != 1000L) {
                            generator.appendHundreds(out, chunk, true, addand, true, feminine, chunks, i);
                        }
                    }
                    NumberWords converter = generator.converter;
                    NumberWords.appendWord(out, converter.scaleWord(i, feminine, chunk, chunks),
                            generator.converter.spaceBeforeScale(feminine, chunk, chunks, i), converter.separator());
                }
            }
            // A zero lowest group adds the converter's units-zero text only when feminine is
            // false.
            if (chunks.get(0) == 0) {
                if (!feminine) {
                    generator.converter.appendUnitsZero(out);
                }
            } else {
                generator.appendHundreds(out, chunks.get(0), feminine, chunks.size() > 1, false, feminine, chunks, 0);
            }
        }
        // The prefix goes in front after all groups are written, and a null suffix adds nothing.
        out.insert(0, generator.converter.prefix(value, feminine));
        String sub = generator.converter.suffix(value, feminine);
        if (sub != null) {
            out.append(sub);
        }
        // German output always starts with a capital; other languages only when upper is set.
        if (generator.converter instanceof GermanWords || upper) {
            out.setCharAt(0, Character.toUpperCase(out.charAt(0)));
        }
        return out;
    }

    public NumberWriter(NumberWords converter) {
        this.converter = converter;
    }

    public final void appendHundreds(
            StringBuilder out, int hundreds, boolean feminine, boolean hasAndze, boolean addOnes,
            boolean capitalize, ArrayList<Integer> chunks, int idx) {
        // e.g. 305 gives tensAndUnity 5 and hundredsVal 3; 42 gives no hundreds, so only
        // writeTensAndUnits runs, and it runs even when the rest is 0, as for 300.
        int tensAndUnity = hundreds % 100;
        int hundredsVal = (hundreds - tensAndUnity) / 100;
        if (hundredsVal != 0) {
            this.converter.writeHundreds(out, hundredsVal, feminine, tensAndUnity != 0, hasAndze, addOnes, capitalize, chunks, idx);
        }
        this.converter.writeTensAndUnits(out, tensAndUnity, hundredsVal, feminine, hundredsVal != 0 || hasAndze,
                addOnes, capitalize, chunks, idx);
    }

    public static final PatternList LOCALES = new PatternList("fr", "fr-BE", "fr-CA", "fr-FR", "fr-LU", "fr-MC", "fr-CH",
            "fy-NL", "de", "de-AT", "de-DE", "de-LI", "de-LU", "de-CH", "pt", "pt-BR", "pt-PT", "es", "es-AR", "es-BO",
            "es-CL", "es-CO", "es-CR", "es-DO", "es-EC", "es-SV", "es-GT", "es-HN", "es-MX", "es-NI", "es-PA", "es-PY",
            "es-PE", "es-PR", "es-ES", "es-ES_tradnl", "es-US", "es-UY", "es-VE", "nl", "nl-NL", "nl-BE", "cs-CZ",
            "hr-HR", "pl-PL", "ro-RO", "eu-ES");
}
