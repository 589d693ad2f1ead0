package app.core;

/**
 * The base of the signature verifiers and of the factory that makes them (DsaKeys.VerifierFactory);
 * the int argument is a tag that, like the providers' byte argument, is not kept.
 */
public abstract class SignatureVerifier {
    protected SignatureVerifier(int unused) {
    }
}
