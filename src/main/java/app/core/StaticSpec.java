package app.core;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.DHPrivateKeySpec;
import javax.crypto.spec.DHPublicKeySpec;

/**
 * The DH key agreement engine of DhStandards.dhStatic; the JDK's "DH" KeyAgreement does the work.
 */
public final class StaticSpec {
    /**
     * The shared secret of privateKey and the other party's public key, as many bytes as the
     * prime has. The private key's params must be a DhParameters.
     */
    public byte[] calculate(DhPrivateKey privateKey, DhPublicKey otherKey) throws GeneralSecurityException {
        DhParameters params = (DhParameters) privateKey.params;
        KeyFactory factory = KeyFactory.getInstance("DH");
        PrivateKey ownKey = factory.generatePrivate(
                new DHPrivateKeySpec(privateKey.value, params.prime, params.generator));
        PublicKey publicKey = factory.generatePublic(
                new DHPublicKeySpec(otherKey.value, params.prime, params.generator));
        KeyAgreement agreement = KeyAgreement.getInstance("DH");
        agreement.init(ownKey);
        agreement.doPhase(publicKey, true);
        return agreement.generateSecret();
    }
}
