package app.document;

/**
 * A PRINT field (type 48): passes its code to the printer; it shows no result.
 */
public class PrintField extends PositionRef {
}
