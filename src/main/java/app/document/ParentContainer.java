/*
 * Reports a container's start and end only to text visitors: the first pass calls
 * visitContainerStart, the second visitContainerEnd, and each reply is passed through answer.
 */
package app.document;

/**
 * A container node whose start and end a text visitor is told of.
 */
public abstract class ParentContainer extends ContainerNode<DocNode> {
    @Override
    public int acceptFirstPass(NodeVisitor visitor) {
        // Any other visitor is answered CONTINUE without being called.
        if (!(visitor instanceof TextVisitorBase)) {
            return CONTINUE;
        }
        TextVisitorBase text = (TextVisitorBase) visitor;
        return text.answer(text.visitContainerStart(this));
    }

    @Override
    public int acceptSecondPass(NodeVisitor visitor) {
        if (!(visitor instanceof TextVisitorBase)) {
            return CONTINUE;
        }
        TextVisitorBase text = (TextVisitorBase) visitor;
        return text.answer(text.visitContainerEnd(this));
    }
}
