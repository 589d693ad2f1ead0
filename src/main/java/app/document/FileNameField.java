package app.document;

/**
 * A FILENAME field (type 29): shows the document's file name.
 */
public class FileNameField extends PositionRef {
}
