/*
 * Holds the private value x of a DSA key together with its domain parameters. toKey turns them
 * into a platform private key, which DsaSignatureEngine.init hands to the "NONEwithDSA" signature
 * for signing.
 */
package app.core;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.DSAPrivateKeySpec;

/**
 * A DSA private key as DsaSignatureEngine takes it for signing; DsaConsistencyCheck signs with
 * one.
 */
public final class DsaPrivateKeyParams extends AsymmetricKeyParams {
    public final BigInteger x;

    public DsaPrivateKeyParams(BigInteger x, DsaDomainParameters domain) {
        super(domain);
        this.x = x;
    }

    @Override
    public Key toKey() throws GeneralSecurityException {
        DsaDomainParameters d = (DsaDomainParameters) domain;
        // A key factory failure propagates as GeneralSecurityException; DsaSignatureEngine.init
        // rethrows it as IllegalArgumentException.
        return KeyFactory.getInstance("DSA").generatePrivate(new DSAPrivateKeySpec(x, d.p, d.q, d.g));
    }
}
