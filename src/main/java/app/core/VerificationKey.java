package app.core;

/**
 * A public key a signature verifier is made for, such as a DsaPublicKey.
 */
public interface VerificationKey {
}
