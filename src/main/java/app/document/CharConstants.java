package app.document;

/**
 * Characters written text is measured with.
 */
public final class CharConstants {
    /** What a no-break space written as "&#xa0;" (or a tab written as one) is measured as. */
    public static final String MEASURE_SPACE = "\u00a0";

    private CharConstants() {
    }
}
