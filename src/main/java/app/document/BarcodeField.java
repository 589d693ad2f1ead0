package app.document;

/**
 * A BARCODE field (type 63): shows a postal barcode.
 */
public class BarcodeField extends PositionRef {
}
