package app.document;

import app.core.PatternList;

/**
 * Maps the presentational align, valign, bgcolor and background attributes of table elements to
 * CSS properties.
 */
public final class BorderStyles {
    private static final PatternList ALIGN = new PatternList("left", "center", "right", "justify");
    private static final PatternList VALIGN = new PatternList("top", "middle", "bottom", "baseline");
    private static final CssValues[] ALIGN_VALUES = {CssValues.LEFT, CssValues.CENTER, CssValues.RIGHT, CssValues.JUSTIFY};
    private static final CssValues[] VALIGN_VALUES = {CssValues.TOP, CssValues.MIDDLE, CssValues.BOTTOM, CssValues.BASELINE};

    private BorderStyles() {
    }

    /**
     * align becomes text-align and valign becomes vertical-align; unknown values are ignored.
     */
    public static void applyAlignment(StyleContext context, StyleBuilder builder) {
        int align = ALIGN.indexOf(lower(context.getAttribute("align")));
        if (align >= 0) {
            builder.add(new Property("text-align", ALIGN_VALUES[align], (byte) 0));
        }
        int valign = VALIGN.indexOf(lower(context.getAttribute("valign")));
        if (valign >= 0) {
            builder.add(new Property("vertical-align", VALIGN_VALUES[valign], (byte) 0));
        }
    }

    /**
     * bgcolor becomes background-color and background becomes background-image, each with the
     * attribute's trimmed text; empty attributes are ignored.
     */
    public static void applyBackground(StyleContext context, StyleBuilder builder) {
        String color = context.getAttribute("bgcolor");
        if (color != null && color.trim().length() > 0) {
            builder.add(new Property("background-color", color.trim(), (byte) 0));
        }
        String image = context.getAttribute("background");
        if (image != null && image.trim().length() > 0) {
            builder.add(new Property("background-image", "url(" + image.trim() + ")", (byte) 0));
        }
    }

    private static String lower(String value) {
        return value == null ? null : value.trim().toLowerCase(java.util.Locale.ROOT);
    }
}
