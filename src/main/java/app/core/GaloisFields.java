package app.core;

import java.math.BigInteger;

public abstract class GaloisFields {
    public static final GaloisField gf2 = new BigIntField(BigInteger.valueOf(
                2));

    public static final GaloisField gf3 = new BigIntField(BigInteger.valueOf(
                3));

    /**
     * Builds a polynomial over GF(2) from the exponents of its terms.
     *
     * @param n the exponents, starting with 0 and strictly increasing
     * @return the polynomial built over {@link #gf2}
     * @throws IllegalArgumentException if the exponents do not start with 0
     *             or do not increase strictly
     */
    public static Polynomial fromPolynomialExponents(int[] n) {
        // An empty array fails here with ArrayIndexOutOfBoundsException instead of
        // IllegalArgumentException.
        if (n[0] != 0) {
            throw new IllegalArgumentException(
                "Irreducible polynomials in GF(2) must have constant term");
        }

        // Strict increase also rejects duplicate exponents. For example, {0, 1, 4} describes 1 + x
        // + x^4.
        for (int i = 1; i < n.length; i++) {
            if (n[i] <= n[i - 1]) {
                throw new IllegalArgumentException(
                    "Polynomial exponents must be montonically increasing");
            }
        }

        return new PolynomialField(gf2, new PolynomialExponents(n));
    }
}
