package app.document;

/**
 * A paragraph element of a text record tree, holding the anchor its keys are kept in; a text
 * paragraph (TextParaElement) or a frame paragraph (FrameParaElement).
 */
public abstract class ParaElement extends Element {
    public Anchor anchor;

    public Anchor getAnchor() {
        return anchor;
    }

    /** Whether the element is a text paragraph (TextParaElement). */
    public boolean isTextNode() {
        return this instanceof TextParaElement;
    }
}
