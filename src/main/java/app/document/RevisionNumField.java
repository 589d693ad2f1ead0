package app.document;

/**
 * A REVNUM field (type 24): shows the document's revision number.
 */
public class RevisionNumField extends PositionRef {
}
