package app.document;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Steps over the entries of a field update walk.
 */
public final class TreeNodeUtils {
    private TreeNodeUtils() {
    }

    /**
     * Takes entry, with the entries nested in it, out of its walk. The entry keeps its own links
     * to its former siblings, so a walk over them can go on from it.
     */
    public static void removeNode(TreeNode entry) {
        NodeTraversal traversal = entry.field.getTraversal();
        LinkedNodeList parent = entry.parent;
        if (parent != null) {
            if (parent.firstChild == entry) {
                parent.firstChild = entry.next;
            }
            if (parent.lastChild == entry) {
                parent.lastChild = entry.previous;
            }
        } else if (traversal != null && traversal.firstTreeNode == entry) {
            traversal.firstTreeNode = entry.next;
        }
        if (entry.previous != null) {
            entry.previous.next = entry.next;
        }
        if (entry.next != null) {
            entry.next.previous = entry.previous;
        }
        entry.parent = null;
        if (traversal != null) {
            detach(traversal, entry);
        }
    }

    private static void detach(NodeTraversal traversal, TreeNode entry) {
        traversal.removeNode(entry, true);
        for (ChildIterator children = new ChildIterator(entry); children.hasNext(); ) {
            detach(traversal, children.next());
        }
    }

    /** The entries nested directly in an entry, in document order. */
    public static final class ChildIterator implements Iterator<TreeNode> {
        private TreeNode next;

        public ChildIterator(TreeNode entry) {
            this.next = entry instanceof LinkedNodeList ? ((LinkedNodeList) entry).firstChild : null;
        }

        @Override
        public boolean hasNext() {
            return next != null;
        }

        @Override
        public TreeNode next() {
            if (next == null) {
                throw new NoSuchElementException();
            }
            TreeNode current = next;
            next = current.next;
            return current;
        }
    }
}
