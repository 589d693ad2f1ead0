package j1;

import s0.ModulusPolynomial;

/**
 * Arithmetic modulo a prime (929 for PDF417 barcodes), used by the PDF417 error correction;
 * products and inverses go through exponent and logarithm tables of a generator.
 */
public final class ModulusField {
    /** The field used by PDF417: integers modulo 929 with generator 3. */
    public static final ModulusField e = new ModulusField(929, 3);

    /** The zero polynomial over this field. */
    public final ModulusPolynomial c;
    /** The polynomial 1 over this field. */
    public final ModulusPolynomial d;
    private final int[] expTable;
    private final int[] logTable;
    private final int modulus;

    public ModulusField(int modulus, int generator) {
        this.modulus = modulus;
        this.expTable = new int[modulus];
        this.logTable = new int[modulus];
        int x = 1;
        for (int i = 0; i < modulus; i++) {
            expTable[i] = x;
            x = (x * generator) % modulus;
        }
        for (int i = 0; i < modulus - 1; i++) {
            logTable[expTable[i]] = i;
        }
        this.c = new ModulusPolynomial(this, new int[]{0});
        this.d = new ModulusPolynomial(this, new int[]{1});
    }

    /** The sum of two elements. */
    public int a(int x, int y) {
        return (x + y) % modulus;
    }

    /**
     * Builds the monomial coefficient * x^degree.
     */
    public ModulusPolynomial b(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return c;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new ModulusPolynomial(this, coefficients);
    }

    /** The multiplicative inverse of a non-zero element. */
    public int c(int value) {
        if (value == 0) {
            throw new ArithmeticException();
        }
        return expTable[modulus - logTable[value] - 1];
    }

    /** The product of two elements. */
    public int d(int x, int y) {
        if (x == 0 || y == 0) {
            return 0;
        }
        return expTable[(logTable[x] + logTable[y]) % (modulus - 1)];
    }

    /** The difference x - y. */
    public int e(int x, int y) {
        return (modulus + x - y) % modulus;
    }
}
