package app.document;

/**
 * A node (type 35) that holds an embedded object; what it holds decides whether it is simple.
 */
public abstract class ObjectNode extends DocNode {
    public ObjectContent content;

    @Override
    public int getNodeType() {
        return 35;
    }

    @Override
    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitObject(this);
    }
}
