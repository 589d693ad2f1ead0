package app.core;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;

/**
 * DSA domain parameters: the prime modulus p, the prime order q of the subgroup and its
 * generator g.
 */
public final class DsaDomainParameters implements AlgorithmParameterSpec {
    public final BigInteger p;
    public final BigInteger q;
    public final BigInteger g;

    public DsaDomainParameters(BigInteger p, BigInteger q, BigInteger g) {
        this.p = p;
        this.q = q;
        this.g = g;
    }
}
