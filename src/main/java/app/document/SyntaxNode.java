package app.document;

/**
 * A node of a formula's syntax tree, in the scope it was declared in.
 */
public abstract class SyntaxNode {
    /** The scope the node belongs to. */
    public Scope scope;

    /** The kind of node: 32 an identifier. */
    public abstract int getKind();
}
