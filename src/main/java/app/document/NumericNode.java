package app.document;

/**
 * A field formula value that is a number, with the number of decimals it is shown with.
 */
public class NumericNode extends ParseResult {
    public final double value;
    /** The number of decimals the value is shown with. */
    public final int precision;
    /** The arguments the value was computed from, or null. */
    public final NodeSequence source;

    public NumericNode(double value, int precision, NodeSequence source) {
        this.value = value;
        this.precision = precision;
        this.source = source;
    }

    /** A number taken as it is, such as a merged data value; it has no set number of decimals. */
    public NumericNode(double value) {
        this(value, -1, null);
    }

    /** The result a function computes from its arguments: value shown with precision decimals. */
    public static NumericNode create(NodeSequence source, double value, int precision) {
        return new NumericNode(value, precision, source);
    }

    @Override
    public int getType() {
        return TYPE_NUMBER;
    }

    @Override
    public double getNumber() {
        return value;
    }

    /** The number as text: with precision decimals when it has a precision, else as short as it goes. */
    @Override
    public String toText() {
        if (precision >= 0) {
            return java.math.BigDecimal.valueOf(value).setScale(precision, java.math.RoundingMode.HALF_UP).toPlainString();
        }
        if (value == Math.rint(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15) {
            return Long.toString((long) value);
        }
        return Double.toString(value);
    }
}
