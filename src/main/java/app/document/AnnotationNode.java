package app.document;

/**
 * An annotation in the text, such as a shape or comment anchor: inline with the text or floating.
 * Its start is visited by a text visitor.
 */
public abstract class AnnotationNode extends DocNode {
    /** Whether the annotation sits in the line of text rather than floating. */
    public boolean inline;

    @Override
    public int acceptFirstPass(NodeVisitor visitor) {
        if (!(visitor instanceof TextVisitorBase)) {
            return CONTINUE;
        }
        TextVisitorBase text = (TextVisitorBase) visitor;
        return text.answer(text.visitAnnotationStart(this));
    }
}
