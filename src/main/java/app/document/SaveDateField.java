package app.document;

/**
 * A SAVEDATE field (type 22): shows when the document was saved last.
 */
public class SaveDateField extends PositionRef {
}
