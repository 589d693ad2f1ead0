package app.core;

import java.util.Locale;

/**
 * Facts about font family names.
 */
public final class FontNames {
    /** Families whose glyphs are symbols mapped to the 0xF000 private use range. */
    private static final PatternList SYMBOL_FONTS = new PatternList("symbol", "wingdings", "wingdings 2",
            "wingdings 3", "webdings", "marlett", "mt extra", "zapf dingbats", "zapfdingbats");

    private FontNames() {
    }

    /** The shared instance of a font name, trimmed, so that equal names are one string. */
    public static String lookup(String name) {
        return name.trim().intern();
    }

    /** True when family (in any case, with surrounding spaces) is a symbol font. */
    public static boolean isSymbolFont(String family) {
        return family != null && SYMBOL_FONTS.indexOf(family.trim().toLowerCase(Locale.ROOT)) >= 0;
    }
}
