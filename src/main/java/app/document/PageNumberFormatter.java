package app.document;

import java.util.Locale;

/**
 * Writes a page number in a section's page number style (section attribute 2010): 0 arabic,
 * 1 upper-case and 2 lower-case roman, 3 upper-case and 4 lower-case letters (A ... Z, AA ...),
 * 22 arabic with a leading zero; other styles are written arabic.
 */
public final class PageNumberFormatter {
    private PageNumberFormatter() {
    }

    /** The page in the style (null for arabic); with leadingZero set, 1 to 9 get a leading zero. */
    public static String format(int page, Integer style, boolean leadingZero) {
        int kind = style != null ? style : 0;
        switch (kind) {
            case 1:
                return roman(page);
            case 2:
                return roman(page).toLowerCase(Locale.ROOT);
            case 3:
                return letters(page);
            case 4:
                return letters(page).toLowerCase(Locale.ROOT);
            case 22:
                return page >= 0 && page < 10 ? "0" + page : Integer.toString(page);
            default:
                return leadingZero && page >= 0 && page < 10 ? "0" + page : Integer.toString(page);
        }
    }

    private static String roman(int number) {
        if (number <= 0 || number >= 4000) {
            return Integer.toString(number);
        }
        int[] values = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
        String[] symbols = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            while (number >= values[i]) {
                text.append(symbols[i]);
                number -= values[i];
            }
        }
        return text.toString();
    }

    /** 1 A, 26 Z, 27 AA, 28 BB: the letter repeated once more for each round of the alphabet. */
    private static String letters(int number) {
        if (number <= 0) {
            return Integer.toString(number);
        }
        char letter = (char) ('A' + (number - 1) % 26);
        int count = (number - 1) / 26 + 1;
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            text.append(letter);
        }
        return text.toString();
    }
}
