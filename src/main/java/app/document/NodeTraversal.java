package app.document;

import java.util.ArrayList;

/**
 * A walk that updates the fields of a document: the entries it still visits, and the fields whose
 * change waits for the page layout.
 */
public class NodeTraversal {
    /** The fields put off until the layout is known, or null while there are none. */
    public ArrayList<PositionRef> pendingFields;
    /** The field entries the walk visits. */
    public final ArrayList<TreeNode> nodes = new ArrayList<>();

    /** Takes an entry out of the walk; with detach it is marked as taken out. */
    public void removeNode(TreeNode node, boolean detach) {
        nodes.remove(node);
        if (detach) {
            node.detached = true;
        }
    }
}
