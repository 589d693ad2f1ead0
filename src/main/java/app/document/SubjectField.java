package app.document;

/**
 * A SUBJECT field (type 16): shows the document's subject.
 */
public class SubjectField extends PositionRef {
}
