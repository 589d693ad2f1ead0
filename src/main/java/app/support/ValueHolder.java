package app.support;

/**
 * A holder of one value that its owner reads and replaces, such as a count or a mode.
 */
public class ValueHolder {
    /** The value held. */
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
