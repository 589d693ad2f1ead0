package app.core;

/**
 * Cipher parameters that carry raw key bytes.
 */
public interface KeyProvider extends CipherParams {
    byte[] getKey();
}
