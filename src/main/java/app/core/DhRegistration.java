package app.core;

/**
 * What DhStandards registers in KeyRegistry for the basic DH algorithm: the algorithm it stands for.
 */
public final class DhRegistration {
    public final AlgorithmSpec algorithm;

    public DhRegistration(AlgorithmSpec algorithm) {
        this.algorithm = algorithm;
    }
}
