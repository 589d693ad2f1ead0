package app.core;

/**
 * An ARGB color of a picture, with bean-style channel getters.
 */
public class Color extends Alignment {
    /** Opaque black. */
    public static final Color BLACK = new Color(255, 0, 0, 0);

    public Color(int alpha, int red, int green, int blue) {
        super(alpha, red, green, blue);
    }

    /** An opaque color of the given channels (0-255). */
    public static Color of(int red, int green, int blue) {
        return new Color(255, red, green, blue);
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
}
