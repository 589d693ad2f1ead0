/*
 * A pair of doubles, x and y, stored as a typed value with kind code 16. Equality adds both
 * coordinates to the base check, and the hash mixes the kind code with the hash of each
 * coordinate.
 */
package app.document;

import app.core.BitPacker;
import app.core.DoubleUtils;
import app.core.HashUtils;

public final class DoublePair extends TypedValue {
    public double x;
    public double y;

    public DoublePair() {}

    @Override
    public final boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        } else {
            DoublePair pair = (DoublePair)o;
            return BitPacker.areEqual(pair.y, this.y) && DoubleUtils.equal(pair.x, this.x);
        }
    }

    @Override
    public final int hashCode() {
        return 0x10 ^ HashUtils.hashDouble(this.x) ^ HashUtils.hashDouble(this.y);
    }

    @Override
    public final int getKindCode() {
        return 16;
    }
}
