package app.document;

/**
 * The start of a range a structured document tag spans across paragraphs or cells; the tag holds
 * its properties, and the range ends at the TagRangeEnd with the same id.
 */
public class TagRangeStart extends DocNode implements DisplacedNode {
    public int id;
    public StructuredTag tag;
    public int displacement = 2;

    public TagRangeStart(DocumentPart document, int id, StructuredTag tag) {
        super(document);
        this.id = id;
        this.tag = tag;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getDisplacement() {
        return displacement;
    }

    public StructuredTag getTag() {
        return tag;
    }

    /** The end of the range: the next TagRangeEnd in document order with this id, or null. */
    public TagRangeEnd getEnd() {
        for (DocNode node = getNextNode(); node != null; node = node.getNextNode()) {
            if (node instanceof TagRangeEnd && ((TagRangeEnd) node).tagId == id) {
                return (TagRangeEnd) node;
            }
        }
        return null;
    }

    @Override
    public boolean accept(NodeVisitor visitor) {
        return DocNode.shouldContinue(visitor.visitTagRangeStart(this));
    }
}
