package app.document;

/**
 * An element placed by the constraint layout: it has a start and an end anchor, and belongs to
 * the container it is laid out in.
 */
public class LayoutElement {
    public final LayoutContainer context;
    public final Anchor startAnchor;
    public final Anchor endAnchor;

    public LayoutElement(LayoutContainer context, Anchor startAnchor, Anchor endAnchor) {
        this.context = context;
        this.startAnchor = startAnchor;
        this.endAnchor = endAnchor;
    }
}
