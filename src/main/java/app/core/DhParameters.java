package app.core;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Finite-field DH domain parameters: the prime modulus, the generator and the order of the
 * subgroup the generator spans.
 */
public final class DhParameters implements AlgorithmParameterSpec {
    public final BigInteger prime;
    public final BigInteger generator;
    public final BigInteger order;

    public DhParameters(BigInteger prime, BigInteger generator, BigInteger order) {
        this.prime = prime;
        this.generator = generator;
        this.order = order;
    }
}
