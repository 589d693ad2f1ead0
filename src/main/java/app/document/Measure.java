package app.document;

/**
 * A length with a CSS-like unit: 0 none, 1 cm, 2 mm, 3 in, 4 pt, 5 pc, 6 px, 7 em, 8 ex and
 * 9 percent. A measure with unit 0 is unspecified.
 */
public final class Measure {
    public static final int NONE = 0;
    public static final int CM = 1;
    public static final int MM = 2;
    public static final int IN = 3;
    public static final int PT = 4;
    public static final int PC = 5;
    public static final int PX = 6;
    public static final int EM = 7;
    public static final int EX = 8;
    public static final int PERCENT = 9;

    /** The font size in points em and ex are taken against when no font is known. */
    public static final double DEFAULT_FONT_SIZE = 12.0;

    public final double value;
    public final int unit;

    public Measure(double value, int unit) {
        this.value = value;
        this.unit = unit;
    }

    /** A measure of value points. */
    public static Measure of(double value) {
        return new Measure(value, PT);
    }

    /** A measure with the same value and unit. */
    public Measure copy() {
        return new Measure(value, unit);
    }

    /** Whether measure is given, with a unit. */
    public static boolean isSpecified(Measure measure) {
        return measure != null && measure.unit != NONE;
    }

    /**
     * The measure in points; a percentage is taken of reference, and an unspecified measure gives
     * reference itself.
     */
    public static double resolve(Measure measure, double reference) {
        if (!isSpecified(measure)) {
            return reference;
        }
        double v = measure.value;
        switch (measure.unit) {
            case CM:
                return v * 72.0 / 2.54;
            case MM:
                return v * 72.0 / 25.4;
            case IN:
                return v * 72.0;
            case PC:
                return v * 12.0;
            case PX:
                return v * 0.75;
            case EM:
                return v * DEFAULT_FONT_SIZE;
            case EX:
                return v * DEFAULT_FONT_SIZE / 2.0;
            case PERCENT:
                return reference * v / 100.0;
            default:
                return v;
        }
    }

    /** An unspecified measure: no value and no unit. */
    public Measure() {
        this(0, NONE);
    }

    /**
     * A measure read from a number and a unit: "pt" or none for points, "%" for percent; null when
     * the number cannot be read or the unit is another one.
     */
    public static Measure parse(String number, String unit) {
        int u;
        if (unit == null || unit.isEmpty() || unit.equalsIgnoreCase("pt")) {
            u = PT;
        } else if (unit.equals("%")) {
            u = PERCENT;
        } else {
            return null;
        }
        try {
            return new Measure(Double.parseDouble(number.trim()), u);
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }
}
