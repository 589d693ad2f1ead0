package app.document;

/**
 * A length of an image: its pixels and the resolution they are given at (dots per inch).
 */
public final class Dimensions {
    public final int pixels;
    public final double dpi;

    private Dimensions(int pixels, double dpi) {
        this.pixels = pixels;
        this.dpi = dpi;
    }

    public static Dimensions of(int pixels, double dpi) {
        return new Dimensions(pixels, dpi);
    }

    /** The length in points. */
    public double toPoints() {
        return dpi > 0 ? pixels * 72.0 / dpi : pixels * 0.75;
    }
}
