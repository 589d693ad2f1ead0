package app.document;

/**
 * A NEXTIF field (type 42): a mail merge condition; it shows no result.
 */
public class FieldBeginNode extends PositionRef {
}
