package app.document;

/**
 * Renders one paragraph: the node, the store its formatting is read from and the registry of
 * lists and levels its numbering comes from.
 */
public class Paragraph {
    public final ContainerNode<Node3> node;
    public final IndexedStore formatting;
    public final Object listRegistry;

    public Paragraph(ContainerNode<Node3> node, IndexedStore formatting, Object listRegistry) {
        this.node = node;
        this.formatting = formatting;
        this.listRegistry = listRegistry;
    }
}
