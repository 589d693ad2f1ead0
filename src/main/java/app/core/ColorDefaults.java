package app.core;

/**
 * Default color values used when a color keyword is not recognised.
 */
public final class ColorDefaults {
    /** The ARGB of the automatic color, so an unknown keyword resolves to "auto". */
    public static final int fallback = Alignment.auto.argb;

    private ColorDefaults() {
    }
}
