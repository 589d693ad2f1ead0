package app.document;

/**
 * A PRINTDATE field (type 23): shows when the document was printed last.
 */
public class PrintDateField extends PositionRef {
}
