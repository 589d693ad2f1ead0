package app.document;

/**
 * A field argument that has a value: the node range it is read from and the value it gives.
 */
public interface Valued {
    /** The node range the value is read from. */
    RangeSpec getFont();

    /** The value as a field code value. */
    ParseResult toNode();
}
