package app.core;

import java.security.spec.KeySpec;

/**
 * A DH public key and its private key; the self tests of DhStandards agree on secrets with them.
 */
public final class DhKeyPair {
    public final KeySpec publicKey;
    public final KeySpec privateKey;

    public DhKeyPair(KeySpec publicKey, KeySpec privateKey) {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }
}
