package app.core;

import java.math.BigInteger;

/**
 * An element of a finite field, as used for curve coordinates.
 */
public abstract class FieldElement {
    public abstract BigInteger toBigInteger();

    /** The bit length of the field's size. */
    public abstract int bitLength();

    public abstract boolean isZero();

    public abstract boolean isOne();

    public abstract boolean isOdd();

    public abstract FieldElement add(FieldElement other);

    public abstract FieldElement addOne();

    public abstract FieldElement subtract(FieldElement other);

    public abstract FieldElement multiply(FieldElement other);

    public abstract FieldElement divide(FieldElement other);

    public abstract FieldElement negate();

    public abstract FieldElement square();

    public abstract FieldElement invert();

    /** A square root, or null when there is none. */
    public abstract FieldElement sqrt();

    /** An element of a prime field. */
    public abstract static class PrimeElement extends FieldElement {
    }
}
