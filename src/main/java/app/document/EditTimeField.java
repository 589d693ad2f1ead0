package app.document;

/**
 * An EDITTIME field (type 25): shows the document's total editing time.
 */
public class EditTimeField extends PositionRef {
}
