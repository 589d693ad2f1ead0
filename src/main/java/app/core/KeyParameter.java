package app.core;

/**
 * A secret key for a cipher of the named algorithm (such as AES), handed to Ciphers.Factory.
 */
public final class KeyParameter implements CipherParams {
    public final AlgorithmKey algorithm;
    public final byte[] key;

    public KeyParameter(AlgorithmKey algorithm, byte[] key) {
        this.algorithm = algorithm;
        this.key = key.clone();
    }
}
