/*
 * Holds a double under value type 6. It compares values with an exact double test and mixes the
 * type number into the hash.
 */
package app.document;

import app.core.DoubleUtils;
import app.core.HashUtils;

public final class DoubleValue extends ValueBase {
    public double value;

    @Override
    public final boolean equals(Object other) {
        // The cast runs only after super.equals returns true, because && short-circuits.
        return super.equals(other) &&
                DoubleUtils.equalsExact(((DoubleValue) other).value, value);
    }

    @Override
    public final int getType() {
        return 6;
    }

    @Override
    public final int hashCode() {
        // The type number is XORed with the hash of the double, so equal values give equal hashes.
        return getType() ^ HashUtils.hashOf(value);
    }

}
