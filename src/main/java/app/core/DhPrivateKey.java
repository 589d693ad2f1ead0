package app.core;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.KeySpec;

/**
 * A DH private key: the private exponent and the domain parameters it belongs to.
 */
public final class DhPrivateKey implements KeySpec {
    public final BigInteger value;
    public final AlgorithmParameterSpec params;

    public DhPrivateKey(BigInteger value, AlgorithmParameterSpec params) {
        this.value = value;
        this.params = params;
    }
}
