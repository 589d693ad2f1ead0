package app.core;

import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The block cipher the package encryption uses (AES, block by block in ECB mode) and the factory
 * that makes encrypting engines of it over the JDK's ciphers.
 */
public final class Ciphers {
    private Ciphers() {
    }

    public static final AlgorithmKey cipherAlgorithm = new AlgorithmKey("AES", null, null);
    /** The mode engines run in: each block on its own. */
    public static final String cipherMode = "ECB";

    /** Makes cipher engines for a key. */
    public static final class Factory {
        private Factory() {
        }

        /** An engine that encrypts with the key in the mode. */
        public static CipherInstance create(KeyParameter key, String mode) {
            CryptoInit.init();
            return new Engine(key, mode, true);
        }
    }

    /** A JDK cipher without padding, fed one block at a time. */
    static final class Engine implements CipherInstance, BlockCipher {
        private final Cipher cipher;
        private final String name;

        Engine(KeyParameter key, String mode, boolean encrypt) {
            this.name = key.algorithm.name + "/" + mode;
            try {
                cipher = Cipher.getInstance(name + "/NoPadding");
                cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key.key, key.algorithm.name));
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException("Cannot set up " + name, e);
            }
        }

        @Override
        public String getAlgorithmName() {
            return name;
        }

        @Override
        public int getBlockSize() {
            return cipher.getBlockSize();
        }

        @Override
        public int processBlock(byte[] in, int inOffset, byte[] out, int outOffset) {
            try {
                return cipher.update(in, inOffset, getBlockSize(), out, outOffset);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
