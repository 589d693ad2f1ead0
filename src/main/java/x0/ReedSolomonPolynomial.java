/*
 * Polynomials over a ReedSolomonField. Coefficients are added by XOR, matching the field's
 * doubling-and-XOR tables, so one method, a, serves as both sum and difference, and no negation
 * exists. Products of coefficients go through the field's c. The constructor strips leading zeros,
 * so everything else can read the degree as length minus one and test for zero by looking only at
 * the first coefficient.
 */
package x0;

/**
 * A polynomial whose coefficients are elements of a {@link a} Galois field, highest degree first.
 */
public final class ReedSolomonPolynomial {
    public final ReedSolomonField field;
    /** Coefficients from the highest power down; no leading zeros except for the zero polynomial. */
    public final int[] coefficients;

    public ReedSolomonPolynomial(ReedSolomonField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        // Leading zeros are stripped: {0,0,5,3} becomes {5,3}, of degree 1, and an all-zero array
        // collapses to {0}. When nothing is stripped, the caller's array is kept as it is, not
        // copied.
        if (length > 1 && coefficients[0] == 0) {
            int first = 1;
            while (first < length && coefficients[first] == 0) {
                first++;
            }
            if (first == length) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[length - first];
                System.arraycopy(coefficients, first, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }

    /**
     * Sum (which is also the difference) of this polynomial and another.
     */
    public ReedSolomonPolynomial a(ReedSolomonPolynomial other) {
        // A zero operand returns the other polynomial object itself, not a new one.
        if (e()) {
            return other;
        }
        if (other.e()) {
            return this;
        }
        int[] smaller = coefficients;
        int[] larger = other.coefficients;
        if (smaller.length > larger.length) {
            int[] temp = smaller;
            smaller = larger;
            larger = temp;
        }
        int[] sum = new int[larger.length];
        // Aligns the lowest powers. The larger array's first diff coefficients have no partner and
        // are copied as they are. For example, {1,2,3} plus {4,5} gives diff 1 and {1, 2^4, 3^5} =
        // {1,6,6}. Leading terms that cancel are trimmed by the constructor.
        int diff = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, diff);
        for (int i = diff; i < larger.length; i++) {
            sum[i] = smaller[i - diff] ^ larger[i];
        }
        return new ReedSolomonPolynomial(field, sum);
    }

    /**
     * Evaluates the polynomial at the given point.
     */
    public int b(int x) {
        // At 0 only the constant term is left.
        if (x == 0) {
            return c(0);
        }
        // At 1 every power is 1, so the value is the XOR of all coefficients, with no
        // multiplications.
        if (x == 1) {
            int result = 0;
            for (int coefficient : coefficients) {
                result ^= coefficient;
            }
            return result;
        }
        // Horner's rule, from the highest degree down: {a,b,c} gives (a*x ^ b)*x ^ c.
        int result = coefficients[0];
        for (int i = 1; i < coefficients.length; i++) {
            result = field.c(x, result) ^ coefficients[i];
        }
        return result;
    }

    /**
     * The coefficient of x^degree.
     */
    public int c(int degree) {
        // Counts from the end, so c(0) is the last entry. A degree above d() gives a negative
        // index and throws.
        return coefficients[coefficients.length - 1 - degree];
    }

    /** The degree of the polynomial. */
    public int d() {
        return coefficients.length - 1;
    }

    /** Whether this is the zero polynomial. */
    public boolean e() {
        // Only sound because of the normalisation: only the zero polynomial has a leading 0.
        return coefficients[0] == 0;
    }

    /**
     * This polynomial multiplied by a scalar.
     */
    public ReedSolomonPolynomial f(int scalar) {
        // Scalar 0 gives the field's shared zero, and 1 gives this polynomial unchanged.
        if (scalar == 0) {
            return field.c;
        }
        if (scalar == 1) {
            return this;
        }
        int[] product = new int[coefficients.length];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.c(coefficients[i], scalar);
        }
        return new ReedSolomonPolynomial(field, product);
    }

    /**
     * The product of this polynomial and another.
     */
    public ReedSolomonPolynomial g(ReedSolomonPolynomial other) {
        if (e() || other.e()) {
            return field.c;
        }
        int[] aCoefficients = coefficients;
        int[] bCoefficients = other.coefficients;
        // Lengths m and n give m+n-1 coefficients. Each pair's product is XORed into slot i+j.
        int[] product = new int[aCoefficients.length + bCoefficients.length - 1];
        for (int i = 0; i < aCoefficients.length; i++) {
            for (int j = 0; j < bCoefficients.length; j++) {
                product[i + j] ^= field.c(aCoefficients[i], bCoefficients[j]);
            }
        }
        return new ReedSolomonPolynomial(field, product);
    }

    /**
     * This polynomial multiplied by coefficient * x^degree.
     */
    public ReedSolomonPolynomial h(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return field.c;
        }
        // The degree extra slots at the end stay 0, which raises every power by degree. For
        // example, {3,1} with degree 2 and coefficient k gives {3·k, k, 0, 0}.
        int[] product = new int[coefficients.length + degree];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.c(coefficients[i], coefficient);
        }
        return new ReedSolomonPolynomial(field, product);
    }
}
