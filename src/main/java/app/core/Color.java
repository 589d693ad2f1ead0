package app.core;

/**
 * An ARGB color of a picture, with bean-style channel getters.
 */
public class Color extends Alignment {

    public Color(int alpha, int red, int green, int blue) {
        super(alpha, red, green, blue);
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
