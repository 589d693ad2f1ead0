package app.core;

/**
 * Verifies DSA signatures of a message: the message goes into the digest with update, and
 * isVerified checks a signature of its hash with a signer set up for verification.
 *
 * @param <T> the type of the parameters the verifier was made with
 */
public final class DsaSignatureVerifier<T extends ParameterSet> extends SignatureVerifier {
    private final DsaSignatureEngine signer;
    private final HashCore digest;
    /** The parameters the verifier was made with. */
    public final T parameters;

    public DsaSignatureVerifier(DsaSignatureEngine signer, HashCore digest, T parameters) {
        super(0);
        this.signer = signer;
        this.digest = digest;
        this.parameters = parameters;
    }

    public void update(byte[] in, int offset, int length) {
        digest.update(in, offset, length);
    }

    /** Whether signature (DER r and s) signs the message fed in; the digest is reset. */
    public boolean isVerified(byte[] signature) {
        byte[] hash = new byte[digest.getDigestSize()];
        digest.doFinal(hash, 0);
        return signer.verifySignature(hash, signature);
    }
}
