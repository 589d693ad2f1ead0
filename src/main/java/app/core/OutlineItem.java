package app.core;

/**
 * An item of a PDF outline: a bookmark title under its parent node, pointing at the object with
 * the destination number. It is written as the indirect object reference.
 */
public final class OutlineItem extends OutlineNode {
    public final String title;
    public final OutlineNode parent;
    /** The object number of the destination. */
    public final int destination;
    public final PdfIndirectObject reference = new PdfIndirectObject(this);

    public OutlineItem(String title, OutlineNode parent, int destination) {
        this.title = title;
        this.parent = parent;
        this.destination = destination;
    }
}
