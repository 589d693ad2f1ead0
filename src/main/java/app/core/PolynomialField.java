package app.core;

/**
 * The extension field GF(p^n) of a prime field (the subfield) by a polynomial of degree n.
 */
public class PolynomialField implements Polynomial {
    public final GaloisField subfield;
    public final PolynomialExponents polynomial;

    public PolynomialField(GaloisField subfield, PolynomialExponents polynomial) {
        this.subfield = subfield;
        this.polynomial = polynomial;
    }
}
