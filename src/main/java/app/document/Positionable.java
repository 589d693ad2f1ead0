package app.document;

/**
 * A node placed in a document: its part, the section it lies in, how text wraps around it, its
 * flags and the context it is rendered in.
 */
public interface Positionable {
    DocumentPart getDocumentPart();

    SiblingNode getSection();

    /** Whether text wraps around the node rather than flowing past it. */
    boolean isWrapped();

    int getFlags();

    ContextTwo getRenderContext();
}
