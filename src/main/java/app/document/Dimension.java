package app.document;

import app.core.HashUtils;

/**
 * A length or an angle. A length has an amount, which may be NaN for "not set"; it resolves to 0
 * then. A rotation keeps its angle in radians.
 */
public final class Dimension implements Cloneable {
    public double amount;
    /** The rotation in radians. */
    public double angle;

    public Dimension() {
        this.amount = Double.NaN;
    }

    public Dimension(double amount) {
        this.amount = amount;
    }

    /** The amount, or 0 when it is not set. */
    public double getResolved() {
        return Double.isNaN(amount) ? 0.0 : amount;
    }

    /** The angle in degrees. */
    public double toDegrees() {
        return Math.toDegrees(angle);
    }

    public Dimension copy() {
        Dimension copy = new Dimension(amount);
        copy.angle = angle;
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Dimension)) {
            return false;
        }
        Dimension other = (Dimension) o;
        return Double.compare(other.amount, amount) == 0 && Double.compare(other.angle, angle) == 0;
    }

    @Override
    public int hashCode() {
        return HashUtils.hashDouble(amount) ^ HashUtils.hashDouble(angle);
    }
}
