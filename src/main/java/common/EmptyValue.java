package common;

/**
 * The value of a node that has none; EMPTY is the only instance.
 */
public final class EmptyValue {
    public static final EmptyValue EMPTY = new EmptyValue();

    private EmptyValue() {
    }

    @Override
    public String toString() {
        return "";
    }
}
