package app.document;

/**
 * What a section's settings belong to: the section's node in the page layout. It knows the node
 * above it, the document, the tree's root, its page setup and its page borders.
 */
public final class SectionOwner {
    /** The node above the owner; a DocumentNode for a section of a document. */
    public CompositeNode parent;
    public HostWindow document;
    public CompositeNode root;
    public PageSetup setup;
    /** The page borders the section's settings are built from. */
    public BorderSet borders;
    /** The frame the section is laid out in, or null. */
    public Frame frame;

    /** The document the section belongs to, whose settings give the nesting level. */
    public HostWindow getDocumentState() {
        return document;
    }

    public CompositeNode getRoot() {
        return root;
    }

    public PageSetup getSectionSetup() {
        return setup;
    }

    public BorderSet getBorderSource() {
        return borders;
    }

    /** The frame the section is laid out in: its own, else the one of the node above it. */
    public Object resolveFrame() {
        if (frame != null || !(parent instanceof SectionSettings)) {
            return frame;
        }
        return ((SectionSettings) parent).owner.resolveFrame();
    }
}
