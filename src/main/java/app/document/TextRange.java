package app.document;

/**
 * A length with its unit, such as a cell width; the default is zero in unit 0 (automatic).
 */
public final class TextRange {
    /** Zero in unit 0, the automatic width. */
    public static final TextRange defaultValue = new TextRange(0, 0.0);

    /** The unit the value is measured in. */
    public final int unit;
    /** The length in that unit. */
    public final double value;

    public TextRange(int unit, double value) {
        this.unit = unit;
        this.value = value;
    }
}
