package app.core;

import java.util.Arrays;

/**
 * Code point tables that let a symbol font's private-use glyphs be reached through the Unicode
 * characters they show: the Adobe Symbol encoding for 0x20 to 0xFF, split into four pages.
 */
public final class FeatureSets {
    private FeatureSets() {
    }

    /**
     * The Unicode character of each Symbol-encoded byte 0x20 + i; 0 where the glyph is a piece of
     * a larger sign with no character of its own.
     */
    public static final int[] BITMAP_REMAP = {
        0x0020, 0x0021, 0x2200, 0x0023, 0x2203, 0x0025, 0x0026, 0x220B,
        0x0028, 0x0029, 0x2217, 0x002B, 0x002C, 0x2212, 0x002E, 0x002F,
        0x0030, 0x0031, 0x0032, 0x0033, 0x0034, 0x0035, 0x0036, 0x0037,
        0x0038, 0x0039, 0x003A, 0x003B, 0x003C, 0x003D, 0x003E, 0x003F,
        0x2245, 0x0391, 0x0392, 0x03A7, 0x0394, 0x0395, 0x03A6, 0x0393,
        0x0397, 0x0399, 0x03D1, 0x039A, 0x039B, 0x039C, 0x039D, 0x039F,
        0x03A0, 0x0398, 0x03A1, 0x03A3, 0x03A4, 0x03A5, 0x03C2, 0x03A9,
        0x039E, 0x03A8, 0x0396, 0x005B, 0x2234, 0x005D, 0x22A5, 0x005F,
        0x0000, 0x03B1, 0x03B2, 0x03C7, 0x03B4, 0x03B5, 0x03C6, 0x03B3,
        0x03B7, 0x03B9, 0x03D5, 0x03BA, 0x03BB, 0x03BC, 0x03BD, 0x03BF,
        0x03C0, 0x03B8, 0x03C1, 0x03C3, 0x03C4, 0x03C5, 0x03D6, 0x03C9,
        0x03BE, 0x03C8, 0x03B6, 0x007B, 0x007C, 0x007D, 0x223C, 0x0000,
        0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000,
        0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000,
        0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000,
        0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000,
        0x20AC, 0x03D2, 0x2032, 0x2264, 0x2044, 0x221E, 0x0192, 0x2663,
        0x2666, 0x2665, 0x2660, 0x2194, 0x2190, 0x2191, 0x2192, 0x2193,
        0x00B0, 0x00B1, 0x2033, 0x2265, 0x00D7, 0x221D, 0x2202, 0x2022,
        0x00F7, 0x2260, 0x2261, 0x2248, 0x2026, 0x0000, 0x0000, 0x21B5,
        0x2135, 0x2111, 0x211C, 0x2118, 0x2297, 0x2295, 0x2205, 0x2229,
        0x222A, 0x2283, 0x2287, 0x2284, 0x2282, 0x2286, 0x2208, 0x2209,
        0x2220, 0x2207, 0x00AE, 0x00A9, 0x2122, 0x220F, 0x221A, 0x22C5,
        0x00AC, 0x2227, 0x2228, 0x21D4, 0x21D0, 0x21D1, 0x21D2, 0x21D3,
        0x25CA, 0x2329, 0x0000, 0x0000, 0x0000, 0x2211, 0x0000, 0x0000,
        0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000,
        0x0000, 0x232A, 0x222B, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000,
        0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000,
    };

    /** The number of codes in one page. */
    public static final int PAGE = BITMAP_REMAP.length / 4;

    public static final int[] SVG_SET_0 = page(0);
    public static final int[] SVG_SET_1 = page(1);
    public static final int[] SVG_SET_2 = page(2);
    public static final int[] SVG_SET_3 = page(3);
    public static final int[] PALETTE_SET_0 = SVG_SET_0;
    public static final int[] PALETTE_SET_1 = SVG_SET_1;
    public static final int[] PALETTE_SET_2 = SVG_SET_2;
    public static final int[] PALETTE_SET_3 = SVG_SET_3;

    /** The characters every symbol font keeps as themselves: ASCII space, digits and punctuation. */
    public static final int[] COMMON_SET = common();

    private static int[] page(int page) {
        return Arrays.copyOfRange(BITMAP_REMAP, page * PAGE, (page + 1) * PAGE);
    }

    private static int[] common() {
        int n = 0;
        int[] codes = new int[BITMAP_REMAP.length];
        for (int i = 0; i < BITMAP_REMAP.length; i++) {
            if (BITMAP_REMAP[i] == 0x20 + i) {
                codes[n++] = BITMAP_REMAP[i];
            }
        }
        return Arrays.copyOf(codes, n);
    }

    /**
     * Maps each character of a page to the glyph at base + page * PAGE + its position, unless the
     * character already has a glyph or the font has none there.
     */
    public static void mapSet(SessionHolder glyphs, int base, int[] set, int page) {
        for (int i = 0; i < set.length; i++) {
            if (set[i] == 0 || glyphs.lookup(set[i]) != null) {
                continue;
            }
            GlyphMetrics glyph = glyphs.lookup(base + page * PAGE + i);
            if (glyph != null) {
                glyphs.put(set[i], glyph.index);
            }
        }
    }

    /** Maps each common character c to the glyph at base + c - 0x20 where it has none yet. */
    public static void mapCommon(SessionHolder glyphs, int base, int[] set) {
        for (int code : set) {
            if (glyphs.lookup(code) != null) {
                continue;
            }
            GlyphMetrics glyph = glyphs.lookup(base + code - 0x20);
            if (glyph != null) {
                glyphs.put(code, glyph.index);
            }
        }
    }
}
