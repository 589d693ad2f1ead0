package app.document;

/**
 * A length with its unit type, such as a cell's preferred width: 1 automatic, 2 percent, 3
 * points; the default is zero in unit 0, which also counts as automatic.
 */
public final class TextRange {
    /** Zero in unit 0, the automatic width. */
    public static final TextRange defaultValue = new TextRange(0, 0.0);
    /** The automatic width (type 1). */
    public static final TextRange AUTO = new TextRange(1, 0.0);

    /** The unit the value is measured in. */
    public final int unit;
    /** The same as unit, under the name layout code reads it. */
    public final int type;
    /** The length in that unit. */
    public final double value;
    /** The length as a whole number, as cell widths (in twips) read it. */
    public final int amount;

    public TextRange(int unit, double value) {
        this.unit = unit;
        this.type = unit;
        this.value = value;
        this.amount = (int) Math.round(value);
    }

    /** Whether a unit is given, that is, the length is not automatic (unit 0). */
    public boolean isSpecified() {
        return unit != 0;
    }

    /** A width in points (type 3). */
    public static TextRange fromPoints(double points) {
        return new TextRange(3, points);
    }

    /** A width in percent (type 2). */
    public static TextRange fromPercent(double percent) {
        return new TextRange(2, percent);
    }

    public double getValue() {
        return value;
    }

    public boolean isAuto() {
        return type == 0 || type == 1;
    }

    public boolean isPercent() {
        return type == 2;
    }

    public boolean isFixed() {
        return type == 3;
    }

    /** Whether a percent or point width is given with a value above zero. */
    public boolean hasValue() {
        return !isAuto() && value > 0;
    }

    /** Whether a width in points is given. */
    public boolean hasWidth() {
        return isFixed() && hasValue();
    }

    /** The width in points; 0 unless hasWidth. */
    public double getWidth() {
        return hasWidth() ? value : 0;
    }
}
