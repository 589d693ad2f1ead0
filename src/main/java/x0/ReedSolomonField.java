package x0;

/**
 * A Galois field GF(size) with a given primitive polynomial, used by the Reed-Solomon decoder;
 * values are multiplied and inverted through its exponent and logarithm tables.
 */
public final class ReedSolomonField {
    /** Exponent table: a_5[i] is the generator raised to the power i. */
    public final int[] a_5;
    /** Logarithm table: b[x] is the power of the generator that gives x. */
    public final int[] b;
    /** The zero polynomial over this field. */
    public final ReedSolomonPolynomial c;
    /** The polynomial 1 over this field. */
    public final ReedSolomonPolynomial d;
    /** Number of elements in the field. */
    public final int e;
    /** The field's primitive polynomial, as a bit mask. */
    public final int f;
    /** Power of the generator where the code's generator polynomial starts (0 or 1). */
    public final int g;

    public ReedSolomonField(int primitive, int size, int generatorBase) {
        this.f = primitive;
        this.e = size;
        this.g = generatorBase;
        this.a_5 = new int[size];
        this.b = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            a_5[i] = x;
            x *= 2;
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        for (int i = 0; i < size - 1; i++) {
            b[a_5[i]] = i;
        }
        this.c = new ReedSolomonPolynomial(this, new int[]{0});
        this.d = new ReedSolomonPolynomial(this, new int[]{1});
    }

    /**
     * Builds the monomial coefficient * x^degree.
     */
    public ReedSolomonPolynomial a(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return c;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new ReedSolomonPolynomial(this, coefficients);
    }

    /**
     * The multiplicative inverse of a non-zero element.
     */
    public int b(int value) {
        if (value == 0) {
            throw new ArithmeticException();
        }
        return a_5[e - b[value] - 1];
    }

    /**
     * The product of two elements.
     */
    public int c(int x, int y) {
        if (x == 0 || y == 0) {
            return 0;
        }
        return a_5[(b[x] + b[y]) % (e - 1)];
    }
}
