package app.document;

import java.util.ArrayList;

/**
 * A live list of the nodes below a container whose type code matches, found afresh on each call.
 */
public class NodeFilter<T extends Node3> {
    public final Node3 root;
    /** The type code the nodes must have; 0 takes every node. */
    public final int typeCode;
    /** Whether nodes below matching children's own children are searched too. */
    public final boolean deep;

    public NodeFilter(Node3 root, int typeCode, boolean deep) {
        this.root = root;
        this.typeCode = typeCode;
        this.deep = deep;
    }

    /** The matching nodes in document order. */
    public ArrayList<Node3> getNodes() {
        ArrayList<Node3> found = new ArrayList<>();
        collect(root, found);
        return found;
    }

    private void collect(Node3 node, ArrayList<Node3> found) {
        if (!(node instanceof ContainerNode)) {
            return;
        }
        for (Object child : ((ContainerNode<?>) node).children) {
            Node3 n = (Node3) child;
            if (typeCode == 0 || n.getTypeCode() == typeCode) {
                found.add(n);
            }
            if (deep) {
                collect(n, found);
            }
        }
    }

    /** The matching node at index idx. */
    public LayoutNode2 getItem(int idx) {
        return (LayoutNode2) getNodes().get(idx);
    }

    public LayoutNode2[] toNodeArray() {
        return getNodes().toArray(new LayoutNode2[0]);
    }
}
