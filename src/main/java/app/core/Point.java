package app.core;

/**
 * A point on an elliptic curve, with the group operations scalar multiplication needs; each
 * coordinate system supplies the arithmetic. A point may carry the table of its odd multiples
 * that wNAF multiplication precomputed for it.
 */
public abstract class Point {
    public final Curve curve;
    /** The precomputed odd multiples of this point, or null. */
    public PrecompInfo precomp;

    protected Point(Curve curve) {
        this.curve = curve;
    }

    /** The sum of this point and other. */
    public abstract Point add(Point other);

    /** This point added to itself. */
    public abstract Point twice();

    public abstract Point negate();

    /** The point at infinity (the group's zero) of this point's curve. */
    public abstract Point infinity();
}
