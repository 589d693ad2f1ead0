package app.core;

import java.math.BigInteger;

/** Arithmetic modulo an odd prime held as 32-bit words, least significant first. */
public final class ModArith {
    private ModArith() {
    }

    /** z receives the inverse of x modulo p; x must not be zero. */
    public static void invert(int[] p, int[] x, int[] z) {
        BigInteger value = WordArith.toBigInteger(x);
        if (value.signum() == 0) {
            throw new IllegalArgumentException("'x' cannot be 0");
        }
        BigInteger inverse = value.modInverse(WordArith.toBigInteger(p));
        for (int i = 0; i < z.length; i++) {
            z[i] = inverse.shiftRight(32 * i).intValue();
        }
    }
}
