package app.core;

/**
 * A finite field: a prime field (BigIntField) or an extension of one by a polynomial
 * (PolynomialField). GaloisFields holds the ones in use.
 */
public interface GaloisField {
}
