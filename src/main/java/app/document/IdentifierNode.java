package app.document;

/**
 * A name in a formula: a syntax node of kind 32.
 */
public class IdentifierNode extends SyntaxNode {
    /** The kind of identifier nodes. */
    public static final int KIND = 32;

    @Override
    public int getKind() {
        return KIND;
    }
}
