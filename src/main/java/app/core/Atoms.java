package app.core;

/**
 * The names of the parts a canvas draws.
 */
public final class Atoms {
    private Atoms() {
    }

    /** A page: the only part a raster canvas draws. */
    public static final String PAGE = "page";
}
