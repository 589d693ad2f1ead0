package app.core;

/**
 * The parameters of an operation of one algorithm, such as the digest DsaKeys.DsaParameters
 * signs with.
 */
public abstract class ParameterSet {
    /** The algorithm the parameters are for. */
    public final AlgorithmKey algorithm;

    protected ParameterSet(AlgorithmKey algorithm) {
        this.algorithm = algorithm;
    }
}
