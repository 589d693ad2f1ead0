package app.document;

/**
 * A SKIPIF field (type 43): a mail merge condition; it shows no result.
 */
public class FieldSeparatorNode extends PositionRef {
}
