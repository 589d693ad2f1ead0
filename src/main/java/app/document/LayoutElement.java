package app.document;

/**
 * An element placed by the constraint layout: it has a start and an end anchor, and belongs to
 * the container it is laid out in.
 */
public class LayoutElement {
    public final LayoutContainer context;
    public final Anchor startAnchor = new Anchor(this);
    public final Anchor endAnchor = new Anchor(this);

    public LayoutElement(LayoutContainer context) {
        this.context = context;
    }
}
