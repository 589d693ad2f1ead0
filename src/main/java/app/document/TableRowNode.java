package app.document;

/**
 * A table row: its cells are its children, its start and end are visited, and it keeps its own
 * row attributes by key.
 */
public class TableRowNode extends ContainerNode<DocNode> {
    public AttributeStore attributes = new AttributeTable();
    /** Whether the row is marked, such as a header row repeated on each page. */
    public boolean marked;
    /** Whether the row is hidden, so a text export skips its cells. */
    public boolean hidden;
    /** The paragraph and text ids written for the row (w14:paraId, w14:textId); 0 until given. */
    public int paraId;
    public int textId;
    /** Whether the row's attributes are written as they are, without comparing them with its table's. */
    public boolean formattingLocked;

    /** A row: node type 6. */
    public TableRowNode() {
        setKind(6);
    }

    public TableRowNode(DocumentPart part) {
        super(part);
        setKind(6);
    }

    /** A row of part with the given row attributes. */
    public TableRowNode(DocumentPart part, AttributeStore attributes) {
        this(part);
        this.attributes = attributes;
    }

    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitLinkP(this);
    }

    public int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitLinkQ(this);
    }

    public boolean isFormattingLocked() {
        return formattingLocked;
    }

    /** The table the row is in, or null for a detached row. */
    public Table getContainer() {
        ContainerNode<DocNode> parent = getParent();
        return parent instanceof Table ? (Table) parent : null;
    }

    public DocNode getFirstCell() {
        return firstChild;
    }

    public DocNode getLastCell() {
        return lastChild;
    }

    /** The first child as a table, as a settings part keeps its default table style first; else null. */
    public Table getFirstChild() {
        return firstChild instanceof Table ? (Table) firstChild : null;
    }

    /** The row's own attribute key, else its default. */
    public Object getRowAttribute(int key) {
        Object value = attributes.get(key);
        return value != null ? value : AttributeStore.getDefault(key);
    }

    public boolean isFirstRow() {
        Table table = getContainer();
        return table != null && table.firstChild == this;
    }

    public boolean isLastRow() {
        Table table = getContainer();
        return table != null && table.lastChild == this;
    }

    public boolean isMarked() {
        return marked;
    }

    public boolean isHidden() {
        return hidden;
    }

    /** The row's cells, found afresh on each walk. */
    public CellCollection getCells() {
        return new CellCollection(this);
    }

    /** The table holding the row; the same as getContainer. */
    public Table getParentTable() {
        return getContainer();
    }
}
