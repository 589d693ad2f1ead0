package app.document;

/**
 * A section of a document (node type 2): its page setup and the document it is part of.
 */
public class Section extends ContainerNode<Node3> {
    /** The section's page, also given by getPageSetup. */
    public final PageSetup pageProperties;
    /** The document the section belongs to. */
    public Document mainDocument;

    public Section(Document mainDocument) {
        this.mainDocument = mainDocument;
        this.pageProperties = new PageSetup(this);
        setKind(2);
    }

    public PageSetup getPageSetup() {
        return pageProperties;
    }

    public Document getMainDocument() {
        return mainDocument;
    }

    /** Visitors have no callback for sections, so a walk always goes on into the section. */
    @Override
    public int acceptFirstPass(NodeVisitor visitor) {
        return Node3.CONTINUE;
    }

    /** Visitors have no callback for sections, so a walk always goes on after the section. */
    @Override
    public int acceptSecondPass(NodeVisitor visitor) {
        return Node3.CONTINUE;
    }
}
