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
    /** The length as a whole number, as cell widths (in twips) read it. */
    public final int amount;

    public TextRange(int unit, double value) {
        this.unit = unit;
        this.value = value;
        this.amount = (int) Math.round(value);
    }

    /** Whether a unit is given, that is, the length is not automatic (unit 0). */
    public boolean isSpecified() {
        return unit != 0;
    }

    /** Whether the range gives a width: a unit and a positive length. */
    public boolean hasWidth() {
        return isSpecified() && value > 0;
    }

    public double getWidth() {
        return value;
    }
}
