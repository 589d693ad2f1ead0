package app.document;

import app.core.BoxStyle;
import app.core.FontFace;
import app.core.FontRun;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves the styles of the boxes a section generates. Resolved styles are sealed and shared:
 * the same request in the same base style gives the same style (kept in the base's resolved).
 */
public final class StyleResolver {
    /** The family glyphs missing from a run's font are looked up in. */
    public static final String FALLBACK_FAMILY = "sans-serif";

    private StyleResolver() {
    }

    /**
     * The style of a generated box of section, in the base style.
     *
     * @param withParagraph whether the base's paragraph properties (alignment, indent) are kept
     * @param second whether the box belongs to the second part
     * @param runIndex the number of boxes of the part, which with second identifies the run
     * @param hangMode how punctuation hangs at the line edges (1 kept, 2 hanging, 3 by class)
     * @param useFallback whether missing glyphs are looked up in the fallback font
     * @param fontFamily the family the text is drawn in instead of the base's, or null
     */
    public static BoxStyle resolve(SectionNode section, BoxStyle base, boolean withParagraph, boolean second,
            LayoutContext context, int runIndex, int hangMode, boolean leftToRight, boolean useFallback,
            String fontFamily) {
        List<Object> key = Arrays.<Object>asList(section, withParagraph, second, context, runIndex, hangMode,
                leftToRight, useFallback, fontFamily);
        if (base != null) {
            synchronized (base) {
                if (base.resolved == null) {
                    base.resolved = new HashMap<>();
                }
                BoxStyle style = base.resolved.get(key);
                if (style == null) {
                    style = derive(base, withParagraph, hangMode, leftToRight, useFallback, fontFamily);
                    base.resolved.put(key, style);
                }
                return style;
            }
        }
        return derive(null, withParagraph, hangMode, leftToRight, useFallback, fontFamily);
    }

    private static BoxStyle derive(BoxStyle base, boolean withParagraph, int hangMode, boolean leftToRight,
            boolean useFallback, String fontFamily) {
        BoxStyle style = BoxStyle.copyOf(base);
        style.context = base;
        if (!withParagraph) {
            style.alignment = null;
            style.indent = 0;
        }
        style.hangMode = hangMode;
        style.rightToLeft = !leftToRight;
        FontRun run = style.getFontRun();
        if (fontFamily != null) {
            style.fontRun = new FontRun(new FontFace(fontFamily, run.face.style, run.face.weight), run.size);
        }
        style.fallbackRun = useFallback
                ? new FontRun(new FontFace(FALLBACK_FAMILY, run.face.style, run.face.weight), run.size)
                : null;
        return BoxStyle.seal(style);
    }

    /** The style of the section's first run for the target version: its hang mode and the version. */
    public static BoxStyle resolveRun(SectionNode section, int targetVersion) {
        BoxStyle style = new BoxStyle();
        PropertyHolder part = section.getPart(false);
        style.hangMode = part != null ? part.getHangMode() : 3;
        style.version = targetVersion;
        return BoxStyle.seal(style);
    }
}
