package app.core;

/**
 * An ARGB color, as found in font palettes and image color tables.
 */
public class Alignment {
    /** The empty color (all bits zero), used where no color is given. */
    public static final Alignment defaultValue = new Alignment(0);
    /**
     * The automatic color: the renderer picks it from the context. Its alpha is zero, so no
     * parsed color (always opaque) equals it.
     */
    public static final Alignment auto = new Alignment(0x00FFFFFF);
    /** No color: the empty color, as a fill without a target resolves to. */
    public static final Alignment NONE = defaultValue;
    /** The empty color, under the name renderers use for "no stroke color". */
    public static final Alignment EMPTY = defaultValue;
    /** The same automatic color, under the name paragraph formats use. */
    public static final Alignment AUTO = auto;
    /** Opaque black, the color glyph masks are drawn in. */
    public static final Alignment LEFT = new Alignment(0xFF000000);
    /** The text color imported HTML headings get: automatic, as body text. */
    public static final Alignment HEADING_DEFAULT = auto;
    /** The empty color, which a pen without a color and a cleared layer start from. */
    public static final Alignment BASE_COLOR = defaultValue;
    /** Opaque white. */
    public static final Alignment WHITE = new Alignment(0xFFFFFFFF);
    /** Opaque black. */
    public static final Alignment BLACK = LEFT;
    /** Fully transparent: the empty color, so text given it as outline color gets no outline. */
    public static final Alignment TRANSPARENT = defaultValue;
    /** The empty color, as a layout configuration starts with (SharedConfig). */
    public static final Alignment DEFAULT = defaultValue;

    public final int argb;

    public Alignment(int argb) {
        this.argb = argb;
    }

    public Alignment(int alpha, int red, int green, int blue) {
        this((alpha & 0xff) << 24 | (red & 0xff) << 16 | (green & 0xff) << 8 | (blue & 0xff));
    }

    public int alpha() {
        return argb >>> 24;
    }

    public int red() {
        return argb >> 16 & 0xff;
    }

    public int green() {
        return argb >> 8 & 0xff;
    }

    public int blue() {
        return argb & 0xff;
    }

    /** An opaque color from its red, green and blue parts. */
    public static Alignment fromRgb(int red, int green, int blue) {
        return new Alignment(255, red, green, blue);
    }

    /** True when both are null or both hold the same ARGB value. */
    public static boolean same(Alignment a, Alignment b) {
        return a == null ? b == null : a.equals(b);
    }

    public int getAlpha() {
        return alpha();
    }

    public int getRed() {
        return red();
    }

    public int getGreen() {
        return green();
    }

    public int getBlue() {
        return blue();
    }

    /** True for the empty color. */
    public boolean isEmpty() {
        return argb == 0;
    }

    /** True for the automatic color. */
    public boolean isAuto() {
        return argb == auto.argb;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Alignment && ((Alignment) o).argb == argb;
    }

    @Override
    public int hashCode() {
        return argb;
    }
}
