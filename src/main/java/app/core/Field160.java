package app.core;

import java.math.BigInteger;

/**
 * Arithmetic modulo the secp160r2 prime on five 32-bit limbs, least significant first; wide
 * products use ten limbs. Every result is fully reduced.
 */
public final class Field160 {
    /** The prime as limbs. */
    public static final int[] P = toLimbs(Curve160.PRIME, 5);

    private Field160() {
    }

    public static void add(int[] x, int[] y, int[] z) {
        store(value(x).add(value(y)), z);
    }

    public static void subtract(int[] x, int[] y, int[] z) {
        store(value(x).subtract(value(y)), z);
    }

    public static void multiply(int[] x, int[] y, int[] z) {
        store(value(x).multiply(value(y)), z);
    }

    public static void negate(int[] x, int[] z) {
        store(value(x).negate(), z);
    }

    public static void square(int[] x, int[] z) {
        BigInteger v = value(x);
        store(v.multiply(v), z);
    }

    /** Squares x n times in a row (x to the power 2^n). */
    public static void squareN(int[] x, int n, int[] z) {
        BigInteger v = value(x);
        for (int i = 0; i < n; i++) {
            v = v.multiply(v).mod(Curve160.PRIME);
        }
        store(v, z);
    }

    /** Reduces a ten-limb product xx into five limbs z. */
    public static void reduce(int[] xx, int[] z) {
        store(value(xx), z);
    }

    private static BigInteger value(int[] limbs) {
        BigInteger v = BigInteger.ZERO;
        for (int i = limbs.length - 1; i >= 0; i--) {
            v = v.shiftLeft(32).or(BigInteger.valueOf(limbs[i] & 0xffffffffL));
        }
        return v;
    }

    private static void store(BigInteger v, int[] z) {
        int[] limbs = toLimbs(v.mod(Curve160.PRIME), z.length);
        System.arraycopy(limbs, 0, z, 0, z.length);
    }

    private static int[] toLimbs(BigInteger v, int count) {
        int[] limbs = new int[count];
        for (int i = 0; i < count; i++) {
            limbs[i] = v.shiftRight(32 * i).intValue();
        }
        return limbs;
    }
}
