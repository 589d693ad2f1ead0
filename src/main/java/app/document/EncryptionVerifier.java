package app.document;

/**
 * The password verifier of an encrypted package (the EncryptionVerifier of its EncryptionInfo
 * stream): the salt and the encrypted random verifier and its hash.
 */
public final class EncryptionVerifier {
    /** The encryption version: 3 standard (ECMA-376) encryption, 4 agile encryption. */
    public final int version;
    public byte[] salt;
    public int saltSize;
    public byte[] encryptedVerifier;
    /** The size of the verifier hash as stored: padded to whole cipher blocks. */
    public int verifierHashSize;
    public byte[] encryptedVerifierHash;

    public EncryptionVerifier(int version) {
        this.version = version;
    }
}
