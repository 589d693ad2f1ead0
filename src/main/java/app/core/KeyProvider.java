package app.core;

import java.security.SecureRandom;

/**
 * Cipher parameters that carry raw key bytes.
 */
public interface KeyProvider extends CipherParams {
    byte[] getKey();

    /** The shared provider of new random keys, which KeyMaterialProvider takes its keys from. */
    KeyProvider instance = new Default();

    /** Makes new random keys of KEY_LENGTH bytes from a SecureRandom. */
    final class Default implements KeyProvider {
        /** The length of a new key in bytes (128 bits). */
        public static final int KEY_LENGTH = 16;

        private final SecureRandom random = new SecureRandom();

        /** A new random key. */
        public KeyData newKey() {
            byte[] key = new byte[KEY_LENGTH];
            random.nextBytes(key);
            return new KeyData(key);
        }

        /** The bytes of a new random key. */
        @Override
        public byte[] getKey() {
            return newKey().bytes;
        }
    }
}
