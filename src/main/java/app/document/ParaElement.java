package app.document;

/**
 * A paragraph element of a text record tree, such as the element an export starts from
 * (ExportContext.source): it holds the anchor its keys are kept in and its extensions. A text
 * paragraph (TextParaElement) or a frame paragraph (FrameParaElement).
 */
public abstract class ParaElement extends Element {
    public Anchor anchor;
    /** The element's extensions; the first gives styles such as the default language. */
    public java.util.ArrayList<Extension> extensions = new java.util.ArrayList<>();

    public Anchor getAnchor() {
        return anchor;
    }

    /** Whether the element is a text paragraph (TextParaElement). */
    public boolean isTextNode() {
        return this instanceof TextParaElement;
    }
}
