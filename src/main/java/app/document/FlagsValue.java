package app.document;

/**
 * A property value made of bit flags, such as the font hint flags of a style.
 */
public final class FlagsValue {
    public final int flags;

    public FlagsValue(int flags) {
        this.flags = flags;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FlagsValue && ((FlagsValue) o).flags == flags;
    }

    @Override
    public int hashCode() {
        return flags;
    }
}
