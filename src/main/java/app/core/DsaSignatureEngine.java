package app.core;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

/**
 * A raw DSA signer over a message hash, handing on to the platform's "NONEwithDSA" signature:
 * init(true, key) sets it up to sign with a private key, init(false, key) to verify with a
 * public one. Signatures are DER sequences of r and s. (The desktop JDK's raw DSA takes only
 * 20-byte hashes; Android's takes any hash.)
 */
public final class DsaSignatureEngine {
    private Signature signature;
    private boolean forSigning;

    public void init(boolean forSigning, AsymmetricKeyParams key) {
        try {
            Signature engine = Signature.getInstance("NONEwithDSA");
            Key jdkKey = key.toKey();
            if (forSigning) {
                engine.initSign((PrivateKey) jdkKey);
            } else {
                engine.initVerify((PublicKey) jdkKey);
            }
            this.signature = engine;
            this.forSigning = forSigning;
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("Invalid DSA key: " + e.getMessage(), e);
        }
    }

    /** The signature of hash; the engine must be set up for signing. */
    public byte[] generateSignature(byte[] hash) {
        if (signature == null || !forSigning) {
            throw new IllegalStateException("DSA engine not initialised for signing");
        }
        try {
            signature.update(hash);
            return signature.sign();
        } catch (SignatureException e) {
            throw new IllegalStateException("DSA signing failed: " + e.getMessage(), e);
        }
    }

    /** Whether sig is a valid signature of hash; a malformed signature is not. */
    public boolean verifySignature(byte[] hash, byte[] sig) {
        if (signature == null || forSigning) {
            throw new IllegalStateException("DSA engine not initialised for verification");
        }
        try {
            signature.update(hash);
            return signature.verify(sig);
        } catch (SignatureException e) {
            return false;
        }
    }
}
