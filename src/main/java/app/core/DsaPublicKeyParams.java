/*
 * Holds the public value y of a DSA key with its domain parameters. toKey builds a platform public
 * key from them, which DsaSignatureEngine.init uses when it is set up for verification.
 */
package app.core;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.DSAPublicKeySpec;

/**
 * A DSA public key as DsaSignatureEngine takes it for verification.
 */
public final class DsaPublicKeyParams extends AsymmetricKeyParams {
    public final BigInteger y;

    public DsaPublicKeyParams(BigInteger y, DsaDomainParameters domain) {
        super(domain);
        this.y = y;
    }

    @Override
    public Key toKey() throws GeneralSecurityException {
        DsaDomainParameters d = (DsaDomainParameters) domain;
        // Rejected parameters throw here; DsaSignatureEngine.init turns that into
        // IllegalArgumentException.
        return KeyFactory.getInstance("DSA").generatePublic(new DSAPublicKeySpec(y, d.p, d.q, d.g));
    }
}
