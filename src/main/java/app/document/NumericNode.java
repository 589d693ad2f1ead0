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
}
