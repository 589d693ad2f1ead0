package app.document;

/**
 * A REF field (type 3): shows the text of a bookmark.
 */
public class RefField extends PositionRef {
}
