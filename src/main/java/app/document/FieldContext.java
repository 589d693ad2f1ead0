package app.document;

/**
 * A field code being evaluated, such as the condition of a NEXTIF field: its code read into
 * arguments and switches.
 */
public final class FieldContext {
    public final FieldInstruction instruction;

    public FieldContext(FieldInstruction instruction) {
        this.instruction = instruction;
    }
}
