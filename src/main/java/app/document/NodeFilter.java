package app.document;

import java.util.ArrayList;

/**
 * A live list of the nodes below a container whose type code matches, found afresh on each call.
 */
public class NodeFilter<T extends DocNode> {
    public final DocNode root;
    /** The type code the nodes must have; 0 takes every node. */
    public final int typeCode;
    /** Whether nodes below matching children's own children are searched too. */
    public final boolean deep;

    public NodeFilter(DocNode root, int typeCode, boolean deep) {
        this.root = root;
        this.typeCode = typeCode;
        this.deep = deep;
    }

    /** The matching nodes in document order. */
    public ArrayList<DocNode> getNodes() {
        ArrayList<DocNode> found = new ArrayList<>();
        collect(root, found);
        return found;
    }

    private void collect(DocNode node, ArrayList<DocNode> found) {
        if (!(node instanceof ContainerNode)) {
            return;
        }
        for (Object child : ((ContainerNode<?>) node).children) {
            DocNode n = (DocNode) child;
            if (typeCode == 0 || n.getTypeCode() == typeCode) {
                found.add(n);
            }
            if (deep) {
                collect(n, found);
            }
        }
    }

    /** The matching node at index idx. */
    public TypedNode getItem(int idx) {
        return (TypedNode) getNodes().get(idx);
    }

    public TypedNode[] toNodeArray() {
        return getNodes().toArray(new TypedNode[0]);
    }
}
