package app.document;

/**
 * The end of a range a structured document tag spans; tagId is the id of its TagRangeStart.
 */
public class TagRangeEnd extends DocNode {
    public int tagId;

    public TagRangeEnd(DocumentPart document, int tagId) {
        super(document);
        this.tagId = tagId;
    }

    @Override
    public boolean accept(NodeVisitor visitor) {
        return DocNode.shouldContinue(visitor.visitTagRangeEnd(this));
    }
}
