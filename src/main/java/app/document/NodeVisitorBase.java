package app.document;

/**
 * Chooses what a field update walk does with what it meets: how deep it takes in nested fields,
 * which field entries it keeps for its last phases and which paragraphs besides the nodes it was
 * given it covers.
 */
public abstract class NodeVisitorBase {
    /** How many levels of nested fields the walk takes in; 0 for every level. */
    public final int depth;

    public NodeVisitorBase(int depth) {
        this.depth = depth;
    }

    /**
     * Whether the walk keeps entry for its last phases, updating its field only when it completes
     * rather than with the others; none is kept by default.
     */
    public boolean visitTable(TreeNode entry) {
        return false;
    }

    /** Whether the walk covers the fields of paragraph n although it was not given it; none by default. */
    public boolean matchesRegion(ParagraphNode n) {
        return false;
    }
}
