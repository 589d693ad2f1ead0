package app.core;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

/**
 * A public or private key as a signing engine takes it: the key value and its domain
 * parameters, turned into a JDK key by the KeyFactory of the algorithm.
 */
public abstract class AsymmetricKeyParams {
    /** The domain parameters of the key. */
    public final AlgorithmParameterSpec domain;

    protected AsymmetricKeyParams(AlgorithmParameterSpec domain) {
        this.domain = domain;
    }

    /** The key as a JDK PublicKey or PrivateKey. */
    public abstract Key toKey() throws GeneralSecurityException;
}
