package app.core;

import java.util.Arrays;

/**
 * Checks once, before the first key is used, that the cipher engines give the known answer of
 * FIPS-197 (appendix C.1, AES-128); a failing check stops every later encryption.
 */
public final class CryptoInit {
    private static volatile Boolean passed;

    private CryptoInit() {
    }

    public static void init() {
        if (passed == null) {
            synchronized (CryptoInit.class) {
                if (passed == null) {
                    passed = selfTest();
                }
            }
        }
        if (!passed) {
            throw new IllegalStateException("The cipher self-test failed.");
        }
    }

    private static boolean selfTest() {
        byte[] key = new byte[16];
        byte[] plain = new byte[16];
        for (int i = 0; i < 16; i++) {
            key[i] = (byte) i;
            plain[i] = (byte) (i * 0x11);
        }
        byte[] expected = Hex.fromHexString("69c4e0d86a7b0430d8cdb78070b4c55a");
        byte[] out = new byte[16];
        new Ciphers.Engine(new KeyParameter(Ciphers.cipherAlgorithm, key), Ciphers.cipherMode, true).processBlock(plain, 0, out, 0);
        return Arrays.equals(out, expected);
    }
}
