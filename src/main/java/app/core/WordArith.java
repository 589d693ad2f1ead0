package app.core;

import java.math.BigInteger;

/**
 * Plain (not modular) arithmetic on unsigned numbers held as 32-bit int words, least
 * significant first: five words for a 160-bit value, ten for a full product of two.
 */
public final class WordArith {
    private static final long M = 0xFFFFFFFFL;

    private WordArith() {
    }

    /** The five words of a value below 2^160; a negative or wider value throws. */
    public static int[] fromBigInteger(BigInteger x) {
        if (x.signum() < 0 || x.bitLength() > 160) {
            throw new IllegalArgumentException("value does not fit in 160 bits");
        }
        int[] z = new int[5];
        for (int i = 0; i < 5; i++) {
            z[i] = x.shiftRight(32 * i).intValue();
        }
        return z;
    }

    /** The value of the words as a non-negative number. */
    public static BigInteger toBigInteger(int[] x) {
        byte[] bytes = new byte[x.length * 4];
        for (int i = 0; i < x.length; i++) {
            int w = x[i];
            int at = bytes.length - 4 * (i + 1);
            bytes[at] = (byte) (w >>> 24);
            bytes[at + 1] = (byte) (w >>> 16);
            bytes[at + 2] = (byte) (w >>> 8);
            bytes[at + 3] = (byte) w;
        }
        return new BigInteger(1, bytes);
    }

    public static boolean isZero(int[] x) {
        for (int w : x) {
            if (w != 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean isOne(int[] x) {
        if (x[0] != 1) {
            return false;
        }
        for (int i = 1; i < x.length; i++) {
            if (x[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /** Whether x and y hold the same words. */
    public static boolean equal(int[] x, int[] y) {
        for (int i = x.length - 1; i >= 0; i--) {
            if (x[i] != y[i]) {
                return false;
            }
        }
        return true;
    }

    /** Whether x is at least y, both read as unsigned numbers of x.length words. */
    public static boolean greaterOrEqual(int[] x, int[] y) {
        for (int i = x.length - 1; i >= 0; i--) {
            int a = x[i] ^ Integer.MIN_VALUE;
            int b = y[i] ^ Integer.MIN_VALUE;
            if (a < b) {
                return false;
            }
            if (a > b) {
                return true;
            }
        }
        return true;
    }

    /** Subtracts x from z in place; returns -1 when it borrowed past the top word, else 0. */
    public static int subtractFrom(int[] x, int[] z) {
        long c = 0;
        for (int i = 0; i < z.length; i++) {
            c += (z[i] & M) - (x[i] & M);
            z[i] = (int) c;
            c >>= 32;
        }
        return (int) c;
    }

    /** zz (twice x's length) receives the full product x times y. */
    public static void multiply(int[] x, int[] y, int[] zz) {
        int n = x.length;
        java.util.Arrays.fill(zz, 0, 2 * n, 0);
        for (int i = 0; i < n; i++) {
            long c = 0;
            long xi = x[i] & M;
            for (int j = 0; j < n; j++) {
                c += xi * (y[j] & M) + (zz[i + j] & M);
                zz[i + j] = (int) c;
                c >>>= 32;
            }
            zz[i + n] = (int) c;
        }
    }

    /** zz (twice x's length) receives x squared. */
    public static void square(int[] x, int[] zz) {
        multiply(x, x, zz);
    }

    /** z receives the first len words of x plus one; returns the carry out of the top word. */
    public static int increment(int len, int[] x, int[] z) {
        long c = 1;
        for (int i = 0; i < len; i++) {
            c += x[i] & M;
            z[i] = (int) c;
            c >>>= 32;
        }
        return (int) c;
    }

    /** Adds an unsigned word to the first len words of z in place; returns the carry out. */
    public static int addWordTo(int len, int word, int[] z) {
        long c = word & M;
        for (int i = 0; i < len && c != 0; i++) {
            c += z[i] & M;
            z[i] = (int) c;
            c >>>= 32;
        }
        return (int) c;
    }
}
