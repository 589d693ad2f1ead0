package app.document;

/**
 * A SEQ field (type 12): numbers items in a named sequence.
 */
public class SequenceField extends PositionRef {
    /** The name of the sequence, the first argument of the field's code. */
    public String getName() {
        parseSource();
        return getInstruction().getArgumentText(0);
    }
}
