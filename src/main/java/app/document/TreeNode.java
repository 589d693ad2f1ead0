package app.document;

import java.util.ArrayList;

/**
 * A node of a builder's tree: it knows its parent and siblings, the content it stands for and
 * where the walk over the tree stands. LinkedNodeList adds the children; a node that is no
 * LinkedNodeList is a leaf.
 */
public abstract class TreeNode {
    /** The node this one is a child of, or null for the root. */
    public LinkedNodeList parent;
    public TreeNode previous;
    public TreeNode next;
    /** What the node stands for, as attached to it or taken over from a merged node. */
    public Object content;
    /** The options a list builder was given, or null. */
    public Options options;
    /** Set once the walk of nextNode ran off the end, so the tree is done. */
    public boolean finished;
    /** The node nextNode handed out last; null before the walk starts. */
    public TreeNode cursor;
    /** The mode the node was reserved in; 0 while it is not reserved. */
    public int reserved;

    /** The kind of node: 1 a builder, 32 a fragment. */
    public abstract int nodeType();

    /** A new empty node of the same kind, which takes the part of a node that is split off. */
    public abstract TreeNode copy();

    public TreeNode self() {
        return this;
    }

    /** The parse context of the tree, which the builder at its root keeps. */
    public ParseContext getContext() {
        return parent == null ? null : parent.getContext();
    }

    /** Whether the node has no children. */
    public boolean isLeaf() {
        return !(this instanceof LinkedNodeList) || ((LinkedNodeList) this).firstChild == null;
    }

    /**
     * The node after the one handed out last, in document order (a node before its children),
     * among the nodes below this one; null once the walk runs off the end, after which the walk
     * starts over.
     */
    public TreeNode nextNode() {
        TreeNode node = cursor;
        if (node == null) {
            node = this instanceof LinkedNodeList ? ((LinkedNodeList) this).firstChild : null;
        } else if (node instanceof LinkedNodeList && ((LinkedNodeList) node).firstChild != null) {
            node = ((LinkedNodeList) node).firstChild;
        } else {
            while (node != null && node != this && node.next == null) {
                node = node.parent;
            }
            node = node == null || node == this ? null : node.next;
        }
        cursor = node;
        return node;
    }

    /** Forgets where the walk stands, so it starts over and is no longer finished. */
    public void resetState() {
        finished = false;
        cursor = null;
    }

    /** Marks every parent unfinished, so their walks come back to this node. */
    public void updateState() {
        for (LinkedNodeList node = parent; node != null; node = node.parent) {
            node.finished = false;
        }
    }

    /** Resets this node and marks its parents unfinished. */
    public void invalidateParents() {
        resetState();
        updateState();
    }

    /** Resets the walk state of every node below this one. */
    public void refreshChildren() {
        if (this instanceof LinkedNodeList) {
            for (TreeNode node = ((LinkedNodeList) this).firstChild; node != null; node = node.next) {
                node.resetState();
                node.refreshChildren();
            }
        }
    }

    /**
     * Splits the node after fromNode, one of its children; a leaf has none, so it only puts an
     * empty copy of itself after it.
     */
    public void clearFrom(TreeNode fromNode) {
        parent.insertBetween(this, null, copy());
    }

    /** The children from startNode to the last one; a leaf has none, so null gives none. */
    public ArrayList<TreeNode> collectSiblings(TreeNode startNode) {
        ArrayList<TreeNode> result = new ArrayList<TreeNode>();
        for (TreeNode node = startNode; node != null; node = node.next) {
            result.add(node);
        }
        return result;
    }

    /** Removes the child node; a leaf has no children. */
    public void unlink(TreeNode node) {
        throw new IllegalArgumentException("The node is not a child of this node.");
    }

    /** Puts node between two children; a leaf takes no children. */
    public void insertBetween(TreeNode node1, TreeNode node2, TreeNode node) {
        throw new IllegalStateException("A leaf node takes no children.");
    }

    /** Merges the next sibling into this node: its content is taken over and it leaves the tree. */
    public void detachChildren() {
        TreeNode following = next;
        if (following == null) {
            return;
        }
        applyContent(following.content);
        if (following.parent != null) {
            following.parent.unlink(following);
        }
    }

    /** Called once the last child is gone: an empty node leaves its parent. */
    public void handleEmpty() {
        if (parent != null) {
            parent.unlink(this);
        }
    }

    /** Takes over the content of a node merged into this one. */
    public void applyContent(Object content) {
        this.content = content;
    }

    /** Gives the node the options of its builder's request. */
    public void attach(Options options) {
        this.options = options;
    }

    /**
     * Moves the node to the end of target's children; null moves it to the sibling before its
     * parent.
     */
    public final void transfer(LinkedNodeList target) {
        LinkedNodeList to = target != null ? target : (LinkedNodeList) parent.previous;
        parent.unlink(this);
        to.insertBetween(to.lastChild, null, this);
    }

    /**
     * Moves the node to the front of target's children; null moves it to the sibling after its
     * parent.
     */
    public final void relocate(LinkedNodeList target) {
        LinkedNodeList to = target != null ? target : (LinkedNodeList) parent.next;
        parent.unlink(this);
        to.insertBetween(null, null, this);
    }

    /** Queues a job on the builder at the root; a node outside any tree runs it at once. */
    public void schedule(Object command, Job job) {
        if (parent != null) {
            parent.schedule(command, job);
        } else {
            job.source.run(job);
        }
    }

    /** Marks the node in use in mode until release. */
    public void reserve(int mode) {
        reserved = mode;
    }

    /** Ends the use that reserve began. */
    public void release() {
        reserved = 0;
    }

    /** For a field's entry in an update walk: the field it stands for. */
    public PositionRef field;
    /** Whether the entry was taken out of its walk. */
    public boolean detached;
    /** The update state of a field's entry; 0 when it needs no update. */
    public int fieldState;

    public void setState(int state) {
        this.fieldState = state;
    }

    /** Whether the entry is nested in the entry of another field (its parent). */
    public boolean hasParentEntry() {
        return parent != null;
    }

    /**
     * A new entry of field in the update walk of parent (a field's entry), nested in parent after
     * the entry after, or as its first child when hasAfter is not set; null when parent takes no
     * children. A detached entry is not visited by the walk.
     */
    public static TreeNode create(PositionRef field, boolean detached, TreeNode parent, TreeNode after, boolean hasAfter) {
        if (!(parent instanceof LinkedNodeList)) {
            return null;
        }
        FieldEntry entry = new FieldEntry(field);
        entry.detached = detached;
        ((LinkedNodeList) parent).insertBetween(hasAfter ? after : null, null, entry);
        NodeTraversal traversal = parent.field != null ? parent.field.getTraversal() : null;
        field.node = entry;
        field.traversal = traversal;
        if (traversal != null && !detached) {
            traversal.nodes.add(entry);
        }
        return entry;
    }

    /** Makes entry, one of this entry's children, the one the walk over the children stands at (cursor). */
    public void link(TreeNode entry) {
        cursor = entry;
    }

    /** The entry of the field this one is nested in, or null. */
    public TreeNode getParentEntry() {
        return parent;
    }
}
