package app.document;

/**
 * A CREATEDATE field (type 21): shows when the document was created.
 */
public class CreateDateField extends PositionRef {
}
