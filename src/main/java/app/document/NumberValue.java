/*
 * Property of kind 3 holding one double, with a clone-based copy and value equality.
 */
package app.document;

import app.core.HashUtil;
import app.core.MathUtil;

public final class NumberValue extends Property implements Cloneable {
    public double value;

    public NumberValue() {
    }

    public NumberValue(double value) {
        this.value = value;
    }

    @Override
    public final int kind() {
        return 3;
    }

    @Override
    public final Property copy() {
        try {
            return (NumberValue) clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // obj is cast and its value compared with MathUtil.equal only after super.equals accepts
        // it.
        if (!super.equals(obj)) {
            return false;
        }
        NumberValue other = (NumberValue) obj;
        return MathUtil.equal(other.value, this.value);
    }

    @Override
    public final int hashCode() {
        // The hash mixes the kind number 3 with the value's hash.
        return 3 ^ HashUtil.hash(this.value);
    }
}
