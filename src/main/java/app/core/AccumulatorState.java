package app.core;

/**
 * The running value of an aggregate function over its arguments (AbstractAggregator); it is valid
 * while the value is a number (an average of nothing is not).
 */
public class AccumulatorState {
    public final double value;
    public final boolean valid;

    public AccumulatorState(double value) {
        this.value = value;
        this.valid = !Double.isNaN(value) && !Double.isInfinite(value);
    }

    public double getValue() {
        return value;
    }
}
