/*
 * Holds a CSS length as an amount and a unit code, whose equality and hash both cover the two
 * fields.
 */
package app.document;

import java.util.Objects;

/**
 * A CSS length: an amount and the unit it is given in.
 */
public final class SizeValue extends Property {
    public double amount;
    public int unit;

    public SizeValue(double amount, int unit) {
        this.amount = amount;
        this.unit = unit;
    }

    @Override
    public boolean equals(Object obj) {
        // The parent's checks run first, and the amount and unit are compared only once they pass.
        if (!super.equals(obj)) {
            return false;
        }
        SizeValue other = (SizeValue) obj;
        // Double.compare counts NaN as equal to NaN and 0.0 as unlike -0.0, which agrees with the
        // boxed Double hash in hashCode.
        return Double.compare(other.amount, amount) == 0 && other.unit == unit;
    }

    @Override
    public int hashCode() {
        return Objects.hash(amount, unit);
    }
}
