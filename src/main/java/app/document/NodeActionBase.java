package app.document;

import java.util.ArrayList;

/**
 * An action applied to every node of the given kinds below a root, such as taking nodes out of
 * the tree while keeping their children.
 */
public abstract class NodeActionBase {
    /** The node kinds the action applies to. */
    public final int[] kinds;

    public NodeActionBase(int... kinds) {
        this.kinds = kinds;
    }

    /** Whether the action applies to node. */
    public boolean appliesTo(DocNode node) {
        int kind = node.getKind();
        for (int k : kinds) {
            if (k == kind) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs detachAll on every node below root whose kind matches, deepest nodes first. The nodes
     * are collected before any is changed, so the action may rearrange the tree.
     */
    public void apply(DocNode root) {
        ArrayList<DocNode> targets = new ArrayList<>();
        collect(root, targets);
        for (DocNode target : targets) {
            detachAll(target);
        }
    }

    private void collect(DocNode node, ArrayList<DocNode> targets) {
        if (node instanceof ContainerNode) {
            for (DocNode child = ((ContainerNode<?>) node).firstChild; child != null; child = child.nextSibling) {
                collect(child, targets);
            }
        }
        if (appliesTo(node)) {
            targets.add(node);
        }
    }

    /** The action for one matching node. */
    public abstract void detachAll(DocNode target);
}
