package app.document;

/**
 * An IMPORT field (type 55): shows a picture from a file.
 */
public class ImportField extends PositionRef {
}
