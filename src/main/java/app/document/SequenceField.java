package app.document;

/**
 * A SEQ field (type 12): numbers items in a named sequence.
 */
public class SequenceField extends PositionRef {
}
