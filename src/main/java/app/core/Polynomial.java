package app.core;

/**
 * A finite field built as an extension of a subfield by an irreducible polynomial, as
 * GaloisFields.fromPolynomialExponents returns it.
 */
public interface Polynomial extends GaloisField {
}
