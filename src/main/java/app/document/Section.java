package app.document;

/**
 * A section of a document (node type 2): its page setup and the document it is part of.
 */
public class Section extends ContainerNode<DocNode> {
    /** The section's page, also given by getPageSetup. */
    public final PageSetup pageProperties;
    /** The document the section belongs to. */
    public Document mainDocument;

    public Section(Document mainDocument) {
        this.mainDocument = mainDocument;
        this.pageProperties = new PageSetup(this);
        setKind(2);
    }

    /** A new section of part with the page settings of pageSetup (a copy is kept). */
    public Section(DocumentPart part, PageSetup pageSetup) {
        this((Document) null);
        this.part = part;
        this.pageProperties.copyFrom(pageSetup);
    }

    /**
     * The layout node of nodeType the section stands in: the section itself for its own type (2),
     * else its nearest container of that type; null when none.
     */
    public TypedNode getLayoutNode(int nodeType) {
        return getNodeType() == nodeType ? this : getParent(nodeType);
    }

    /** The first paragraph the section holds directly, or null. */
    public ParagraphNode getFirstParagraph() {
        return (ParagraphNode) getChild(8);
    }

    /** The page measures of the section in points: page size and side margins (no top and bottom margins are kept). */
    public MetricsSource getMetrics() {
        PageSetup page = pageProperties;
        return new MetricsSource(page.pageWidth / 20.0, page.pageHeight / 20.0, page.leftMargin / 20.0,
                page.rightMargin / 20.0, 0.0, 0.0);
    }

    /** Drops the measures of the section's last layout, so it is laid out afresh. */
    public void resetLayout() {
        pageProperties.layoutInfo = null;
    }

    public PageSetup getPageSetup() {
        return pageProperties;
    }

    /** The section's text, which the section holds directly. */
    public Section getContent() {
        return this;
    }

    /** Whether the text ends with a paragraph, as a finished body does. */
    public boolean isCompleted() {
        DocNode last = getLastChild();
        return last != null && last.getNodeType() == 8;
    }

    /** Ends the text with an empty paragraph when it does not end with one. */
    public void complete() {
        if (!isCompleted()) {
            appendChild(new ParagraphNode(part));
        }
    }

    public Document getMainDocument() {
        return mainDocument;
    }

    /** Visitors have no callback for sections, so a walk always goes on into the section. */
    @Override
    public int acceptFirstPass(NodeVisitor visitor) {
        return DocNode.CONTINUE;
    }

    /** Visitors have no callback for sections, so a walk always goes on after the section. */
    @Override
    public int acceptSecondPass(NodeVisitor visitor) {
        return DocNode.CONTINUE;
    }
}
