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

    /** The list the paragraph is numbered by (a list instance), or null. */
    public TextRun list;
    /** The paragraph's level in its list, 0 to 8. */
    public int listLevel;
    /** The list level format, looked up on first use; null after the list or level changes. */
    public ListLevel level;

    /** The paragraph format of a document builder, not yet tied to a node. */
    public Paragraph() {
        this(null, null, null);
    }

    public void setList(TextRun list) {
        this.list = list;
        this.level = null;
    }

    public void setListLevel(int listLevel) {
        this.listLevel = listLevel;
        this.level = null;
    }

    /** The format of the paragraph's list level, or null without a list. */
    public ListLevel getLevel() {
        if (level == null && list != null && list.getList() != null) {
            level = list.getList().levels.get(listLevel);
        }
        return level;
    }

    public Paragraph(ContainerNode<Node3> node, IndexedStore formatting, Object listRegistry) {
        this.node = node;
        this.formatting = formatting;
        this.listRegistry = listRegistry;
    }
}
