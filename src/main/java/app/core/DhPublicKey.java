package app.core;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.KeySpec;

/**
 * A DH public key: the public value (the generator raised to the private value) and the domain
 * parameters it belongs to.
 */
public final class DhPublicKey implements KeySpec {
    public final BigInteger value;
    public final AlgorithmParameterSpec params;

    public DhPublicKey(BigInteger value, AlgorithmParameterSpec params) {
        this.value = value;
        this.params = params;
    }
}
