package app.document;

/**
 * An AUTONUMLGL field (type 53): a legal-style paragraph number.
 */
public class AutoNumLegalField extends PositionRef {
}
