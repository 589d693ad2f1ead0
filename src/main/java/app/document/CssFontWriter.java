package app.document;

import app.core.StringUtils;

/**
 * Writes a run's font as CSS declarations: family, size, weight, style and text decoration.
 */
public final class CssFontWriter {
    /** Mask bits: declarations left out. */
    public static final int SKIP_FAMILY = 1;
    public static final int SKIP_SIZE = 2;
    public static final int SKIP_WEIGHT_AND_STYLE = 4;
    public static final int SKIP_DECORATION = 8;

    private CssFontWriter() {
    }

    /**
     * Adds to style the font's declarations for the script (see FontSettings.getFontNameFor),
     * but those whose bits are in mask and those the inherited font (null for none) already gives
     * the same way. The writer's settings and round trip flag change nothing in a font's
     * declarations.
     */
    public static void write(BorderWriter style, FontSettings font, int script, int mask, StyleSettings settings,
            FontSettings inherited, boolean roundTrip) {
        if ((mask & SKIP_FAMILY) == 0) {
            String family = font.getFontNameFor(script);
            if (family != null && family.length() > 0
                    && (inherited == null || !StringUtils.areEqual(family, inherited.getFontNameFor(script)))) {
                style.setQuoted("font-family", family);
            }
        }
        if ((mask & SKIP_SIZE) == 0 && (inherited == null || inherited.getSize() != font.getSize())) {
            style.putLength("font-size", font.getSize(), 4);
        }
        if ((mask & SKIP_WEIGHT_AND_STYLE) == 0) {
            int bits = font.getStyle();
            int inheritedBits = inherited != null ? inherited.getStyle() : 0;
            if ((bits & 2) != (inheritedBits & 2)) {
                style.put("font-weight", (bits & 2) != 0 ? "bold" : "normal");
            }
            if ((bits & 1) != (inheritedBits & 1)) {
                style.put("font-style", (bits & 1) != 0 ? "italic" : "normal");
            }
        }
        if ((mask & SKIP_DECORATION) == 0) {
            String decoration = decorationOf(font);
            if (!decoration.equals(inherited != null ? decorationOf(inherited) : "none")) {
                style.put("text-decoration", decoration);
            }
        }
    }

    /** The text-decoration value of the font: underline, line-through, both, or none. */
    private static String decorationOf(FontSettings font) {
        boolean underline = font.getUnderline() != 0;
        boolean strike = font.hasStrike();
        if (underline && strike) {
            return "underline line-through";
        }
        return underline ? "underline" : strike ? "line-through" : "none";
    }
}
