package app.document;

/**
 * A FILESIZE field (type 69): shows the size of the document's file.
 */
public class FileSizeField extends PositionRef {
}
