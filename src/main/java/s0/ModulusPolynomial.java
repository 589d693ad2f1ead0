package s0;

import j1.ModulusField;

/**
 * A polynomial over the prime field {@link a} used by PDF417 error correction, highest degree
 * coefficient first.
 */
public final class ModulusPolynomial {
    /** The field the coefficients belong to. */
    public final ModulusField b;
    /** Coefficients from the highest power down; no leading zeros except for the zero polynomial. */
    public final int[] c;

    public ModulusPolynomial(ModulusField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.b = field;
        int length = coefficients.length;
        if (length > 1 && coefficients[0] == 0) {
            int first = 1;
            while (first < length && coefficients[first] == 0) {
                first++;
            }
            if (first == length) {
                this.c = new int[]{0};
            } else {
                this.c = new int[length - first];
                System.arraycopy(coefficients, first, this.c, 0, this.c.length);
            }
        } else {
            this.c = coefficients;
        }
    }

    /** The negation of this polynomial. */
    public ModulusPolynomial A() {
        int[] negative = new int[c.length];
        for (int i = 0; i < c.length; i++) {
            negative[i] = b.e(0, c[i]);
        }
        return new ModulusPolynomial(b, negative);
    }

    /** The sum of this polynomial and another. */
    public ModulusPolynomial b(ModulusPolynomial other) {
        if (x()) {
            return other;
        }
        if (other.x()) {
            return this;
        }
        int[] smaller = c;
        int[] larger = other.c;
        if (smaller.length > larger.length) {
            int[] temp = smaller;
            smaller = larger;
            larger = temp;
        }
        int[] sum = new int[larger.length];
        int diff = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, diff);
        for (int i = diff; i < larger.length; i++) {
            sum[i] = b.a(smaller[i - diff], larger[i]);
        }
        return new ModulusPolynomial(b, sum);
    }

    /** The difference of this polynomial and another. */
    public ModulusPolynomial D(ModulusPolynomial other) {
        if (other.x()) {
            return this;
        }
        return b(other.A());
    }

    /** Evaluates the polynomial at the given point. */
    public int i(int x) {
        if (x == 0) {
            return p(0);
        }
        if (x == 1) {
            int result = 0;
            for (int coefficient : c) {
                result = b.a(result, coefficient);
            }
            return result;
        }
        int result = c[0];
        for (int i = 1; i < c.length; i++) {
            result = b.a(b.d(x, result), c[i]);
        }
        return result;
    }

    /** The coefficient of x^degree. */
    public int p(int degree) {
        return c[c.length - 1 - degree];
    }

    /** The degree of the polynomial. */
    public int q() {
        return c.length - 1;
    }

    /** Whether this is the zero polynomial. */
    public boolean x() {
        return c[0] == 0;
    }

    /** This polynomial multiplied by a scalar. */
    public ModulusPolynomial y(int scalar) {
        if (scalar == 0) {
            return b.c;
        }
        if (scalar == 1) {
            return this;
        }
        int[] product = new int[c.length];
        for (int i = 0; i < c.length; i++) {
            product[i] = b.d(c[i], scalar);
        }
        return new ModulusPolynomial(b, product);
    }

    /** The product of this polynomial and another. */
    public ModulusPolynomial z(ModulusPolynomial other) {
        if (x() || other.x()) {
            return b.c;
        }
        int[] product = new int[c.length + other.c.length - 1];
        for (int i = 0; i < c.length; i++) {
            for (int j = 0; j < other.c.length; j++) {
                product[i + j] = b.a(product[i + j], b.d(c[i], other.c[j]));
            }
        }
        return new ModulusPolynomial(b, product);
    }
}
