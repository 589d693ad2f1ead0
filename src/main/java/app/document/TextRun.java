package app.document;

public class TextRun extends BaseRunNode {
    public TextRun(DocumentPart document, int id, int type) {
        super(document, id, type);
    }

    @Override
    public int getNodeType() {
        // Type 14 is how type checks elsewhere recognise a text run.
        return 14;
    }

    @Override
    public boolean accept(NodeVisitor nodeVisitor) {
        return Node3.shouldContinue(nodeVisitor.visitTextRun(this));
    }
}
