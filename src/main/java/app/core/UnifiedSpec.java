package app.core;

import java.security.GeneralSecurityException;

/**
 * The DH unified model key agreement engine of DhStandards.dhUnified: two DH agreements, one of
 * the ephemeral keys and one of the static keys.
 */
public final class UnifiedSpec {
    /** The ephemeral shared secret followed by the static one. */
    public byte[] calculate(DhPrivateKey staticKey, DhPrivateKey ephemeralKey, DhPublicKey otherStatic,
            DhPublicKey otherEphemeral) throws GeneralSecurityException {
        StaticSpec agreement = new StaticSpec();
        byte[] ephemeralSecret = agreement.calculate(ephemeralKey, otherEphemeral);
        byte[] staticSecret = agreement.calculate(staticKey, otherStatic);
        byte[] secret = new byte[ephemeralSecret.length + staticSecret.length];
        System.arraycopy(ephemeralSecret, 0, secret, 0, ephemeralSecret.length);
        System.arraycopy(staticSecret, 0, secret, ephemeralSecret.length, staticSecret.length);
        return secret;
    }
}
