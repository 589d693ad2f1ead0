package app.document;

/**
 * A KEYWORDS field (type 18): shows the document's keywords.
 */
public class TableRecord extends PositionRef {
}
