package app.core;

/**
 * An ARGB color, as found in font palettes and image color tables.
 */
public class Alignment {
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

    @Override
    public boolean equals(Object o) {
        return o instanceof Alignment && ((Alignment) o).argb == argb;
    }

    @Override
    public int hashCode() {
        return argb;
    }
}
