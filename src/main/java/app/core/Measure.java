package app.core;

import java.util.Objects;

/**
 * An integer length in a given unit whose value may still be unset (null), as a cell's extent is
 * until it is computed.
 */
public final class Measure {
    public final int unit;
    public Integer value;

    public Measure(int unit, Integer value) {
        this.unit = unit;
        this.value = value;
    }

    public void set(int value) {
        this.value = value;
    }

    public boolean isSet() {
        return value != null;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Measure)) {
            return false;
        }
        Measure measure = (Measure) other;
        return unit == measure.unit && Objects.equals(value, measure.value);
    }

    @Override
    public int hashCode() {
        return unit * 397 ^ (value != null ? value : 0);
    }
}
