package app.document;

import app.core.ChildEntry;

/**
 * A node of a page layout tree: it hangs under the tree's root through its child entry and is
 * as large as the page setup it is laid out on. As a placement it knows where it is drawn.
 */
public abstract class CompositeNode extends Placement implements Sizable {
    /** The root of the tree, or null for the root itself. */
    public final CompositeNode root;
    /** Where the node sits among its parent's children. */
    public final ChildEntry entry;
    /** The page setup the node is laid out on. */
    public PageSetup setup;

    protected CompositeNode(CompositeNode root, ChildEntry entry) {
        this.root = root;
        this.entry = entry;
    }

    /** How deeply the node is nested: the depth its entry records. */
    public int getNestingLevel() {
        return entry.depth;
    }

    /** The page width in points (the setup keeps twips). */
    @Override
    public double getWidth() {
        return setup.pageWidth / 20.0;
    }

    /** The page height in points. */
    @Override
    public double getHeight() {
        return setup.pageHeight / 20.0;
    }
}
