package app.document;

/**
 * A smart tag: the element name and namespace URI it marks its content with, its custom
 * attributes and the runs it holds.
 */
public class SmartTagNode extends ContainerNode<DocNode> {
    public String uri;
    public String element;
    public final SmartTagAttributes attributes = new SmartTagAttributes();

    public SmartTagNode(DocumentPart document, String uri, String element) {
        super(document);
        this.uri = uri;
        this.element = element;
    }

    @Override
    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitSmartTagStart(this);
    }

    @Override
    public int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitSmartTagEnd(this);
    }
}
