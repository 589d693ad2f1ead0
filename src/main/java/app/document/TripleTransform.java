/*
 * Three optional dimensions that can be deep-copied and compared by value; any of them may be
 * null.
 */
package app.document;

import app.core.BitPacker;

public final class TripleTransform implements Cloneable {
    public Dimension first;
    public Dimension second;
    public Dimension third;

    public TripleTransform() {}

    public final TripleTransform deepCopy() {
        try {
            // clone copies the references; each non-null dimension is then replaced by its own
            // copy, so the result shares none with this one.
            TripleTransform t = (TripleTransform)this.clone();
            if (this.first != null) {
                t.first = this.first.copy();
            }

            if (this.second != null) {
                t.second = this.second.copy();
            }

            if (this.third != null) {
                t.third = this.third.copy();
            }

            return t;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!BitPacker.sameClass(this, o)) {
            return false;
        } else {
            TripleTransform t = (TripleTransform)o;
            return BitPacker.areEqual(t.first, this.first) && BitPacker.areEqual(t.second, this.second) && BitPacker.areEqual(t.third, this.third);
        }
    }

    @Override
    public final int hashCode() {
        // XOR of the hashes of the non-null dimensions, 0 when all three are null. Swapping two
        // dimensions keeps the same hash, while equals compares them by position.
        int code = 0;
        if (this.first != null) {
            code ^= this.first.hashCode();
        }

        if (this.second != null) {
            code ^= this.second.hashCode();
        }

        if (this.third != null) {
            code ^= this.third.hashCode();
        }

        return code;
    }
}
