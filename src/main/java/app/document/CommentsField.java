package app.document;

/**
 * A COMMENTS field (type 19): shows the document's comments property.
 */
public class CommentsField extends PositionRef {
}
