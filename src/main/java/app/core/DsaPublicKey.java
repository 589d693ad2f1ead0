package app.core;

import java.math.BigInteger;

/**
 * A DSA public key handed to DsaKeys.VerifierFactory: the public value y (g to the private
 * value, mod p) and its domain parameters.
 */
public final class DsaPublicKey implements VerificationKey {
    public final BigInteger y;
    public final DsaDomainParameters domain;

    public DsaPublicKey(BigInteger y, DsaDomainParameters domain) {
        this.y = y;
        this.domain = domain;
    }
}
