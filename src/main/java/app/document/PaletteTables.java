package app.document;

import app.core.Alignment;
import app.core.PathShader;

/**
 * The colours chart palettes are built from: the theme colours (by theme index: 0 dk1, 1 lt1,
 * 2 dk2, 3 lt2, 4 to 9 accent1 to accent6, as in ThemeColors), the colourful gradient of chart
 * style 34, and tints of a colour toward white.
 */
public final class PaletteTables {
    /** The default Office theme's colours, by theme index. */
    public static final Alignment[] themeColors = {
            new Alignment(0xFF000000), new Alignment(0xFFFFFFFF), new Alignment(0xFF1F497D),
            new Alignment(0xFFEEECE1), new Alignment(0xFF4F81BD), new Alignment(0xFFC0504D),
            new Alignment(0xFF9BBB59), new Alignment(0xFF8064A2), new Alignment(0xFF4BACC6),
            new Alignment(0xFFF79646)};

    /** The stop positions of the colourful gradient, in thousandths of a percent (0 to 100000). */
    public static final int[] positions = {0, 20000, 40000, 60000, 80000, 100000};

    /** The colours of the colourful gradient: accent1 to accent6, at positions. */
    public static final Alignment[] stops = {themeColors[4], themeColors[5], themeColors[6],
            themeColors[7], themeColors[8], themeColors[9]};

    private PaletteTables() {
    }

    /**
     * The shading amounts along a tinted gradient: from percent of the way toward white at its
     * start to the colour itself at its end (see shade).
     */
    public static double[] tint(double percent) {
        return new double[] {percent / 100.0, 0.0};
    }

    /**
     * color moved toward white by amount (0 to 1), or toward black by -amount when amount is
     * negative; the alpha is kept.
     */
    public static Alignment shade(Alignment color, double amount) {
        int target = amount < 0 ? 0xFF000000 : 0xFFFFFFFF;
        int alpha = color.argb & 0xFF000000;
        return new Alignment(alpha | PathShader.lerpColor(Math.abs(amount), target, color.argb) & 0x00FFFFFF);
    }
}
