package app.document;

/**
 * A node of a builder's tree whose content is kept in parts: it makes the part a position asks
 * for and knows its first and last parts.
 */
public abstract class SectionContainer extends TreeNode {
    /** The part content at position goes into, made on the first request. */
    public abstract PartBase createPart(PartPosition position);

    public abstract PartPosition getFirstPart();

    public abstract PartPosition getLastPart();

    /** The node the container hangs under, or null while it is not in a tree. */
    public TreeNode getOwner() {
        return parent;
    }

    /** A section container is node type 2 (1 is a builder, 32 a fragment). */
    @Override
    public int nodeType() {
        return 2;
    }
}
