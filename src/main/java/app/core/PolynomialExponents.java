package app.core;

/**
 * A polynomial over GF(2) given by the exponents of its terms, lowest first: {0, 1, 4} is
 * 1 + x + x^4.
 */
public class PolynomialExponents {
    public final int[] exponents;

    /** The exponents are copied; GaloisFields checks that they start at 0 and increase. */
    public PolynomialExponents(int[] exponents) {
        this.exponents = exponents.clone();
    }
}
