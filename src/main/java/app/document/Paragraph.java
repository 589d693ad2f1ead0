package app.document;

/**
 * Renders one paragraph: the node, the store its formatting is read from and the registry of
 * lists and levels its numbering comes from. A paragraph of an imported (HTML) document also
 * keeps its runs and the style declarations in scope for it.
 */
public class Paragraph {
    public final ContainerNode<Node3> node;
    public final IndexedStore formatting;
    public final Object listRegistry;
    /** The imported paragraph's runs: elements, style references and wrappers. */
    public Content[] runs = new Content[0];
    /** The style declarations that apply within the imported paragraph. */
    public Scope scope = new Scope(this);
    /** Whether the imported paragraph starts a block. */
    public boolean firstInBlock;

    public Paragraph(ContainerNode<Node3> node, IndexedStore formatting, Object listRegistry) {
        this.node = node;
        this.formatting = formatting;
        this.listRegistry = listRegistry;
    }
}
