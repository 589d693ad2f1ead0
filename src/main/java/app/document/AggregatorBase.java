package app.document;

/**
 * A function of a field formula that combines its arguments into one result (see
 * AbstractAggregator).
 */
public abstract class AggregatorBase {
    /** The result of the function over its arguments. */
    public abstract ParseResult combine(NodeSequence nodes);

    /** Whether the result depends on the arguments only. */
    public abstract boolean isStatic();

    /** Whether the order of the arguments does not change the result. */
    public abstract boolean isCommutative();

    /** The most arguments the function takes. */
    public abstract int getMaxArity();

    /** The fewest arguments the function takes. */
    public abstract int getMinArity();
}
