package app.document;

/**
 * A node (kind 35) that holds an operand, whose property table tells its depth.
 */
public abstract class OperandNode extends DocNode {
    public DefaultPropertyTable operand;

    @Override
    public int getKind() {
        return 35;
    }
}
