package app.document;

/**
 * A table node: its rows are its children and its start and end are visited. It names the table
 * style it uses and keeps its layout options.
 */
public class Table extends ContainerNode<DocNode> {
    /** The name of the table style, or "" for none. */
    public String styleName = "";
    /** The table style (an ExtensionHandler for table styles), or null. */
    public Extension style;
    public final LayoutOptions layoutOptions = new LayoutOptions();

    /** A table: node type 5. */
    public Table() {
        setKind(5);
    }

    public Table(DocumentPart part) {
        super(part);
        setKind(5);
    }

    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitSegmentE(this);
    }

    public int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitSegmentF(this);
    }

    /** The name of the table style. */
    public String getKeyName() {
        return styleName;
    }

    /** The table style, or null. */
    public Extension getOwnerExtension() {
        return style;
    }

    /** The table style as the extension that supplies the table's conditional formatting. */
    public Extension getExtension() {
        return style;
    }

    public LayoutOptions getLayoutOptions() {
        return layoutOptions;
    }

    /** How the table's columns are sized. */
    public static final class LayoutOptions {
        /** Whether column widths are fixed rather than fitted to the content. */
        public boolean fixedLayout;

        public boolean isFixedLayout() {
            return fixedLayout;
        }
    }

    /** The width the table asks for: automatic unless set. */
    public TextRange preferredWidth = TextRange.AUTO;
    /** The space between cells, in points. */
    public double cellSpacing;
    /** The indent of the table from the leading margin, in points. */
    public double leftIndent;

    /** The row that holds the table-wide properties (the first), or null for a table without rows. */
    public TableRowNode getFormatting() {
        return firstChild instanceof TableRowNode ? (TableRowNode) firstChild : null;
    }

    /** Removes the rows that have no cells, which a written table may not hold. */
    public void closeRows() {
        for (DocNode child : new java.util.ArrayList<>(children)) {
            if (child instanceof TableRowNode && ((TableRowNode) child).firstChild == null) {
                child.remove();
            }
        }
    }

    /** The table's rows, found afresh on each call. */
    /** The last row of the table, the one being written; null for a table without rows. */
    public TableRowNode getCurrentRow() {
        return lastChild instanceof TableRowNode ? (TableRowNode) lastChild : null;
    }

    public RowCollection getRows() {
        return new RowCollection(this);
    }

    /** The number of grid columns: the most grid columns the cells of one row cover. */
    public int getColumnCount() {
        RowCollection rows = getRows();
        int columns = 0;
        for (int i = 0; i < rows.getCount(); i++) {
            int span = 0;
            for (DocNode cell : rows.getRow(i).getCells().getNodes()) {
                span += ((TableCell) cell).cellFormat.getGridSpan();
            }
            columns = Math.max(columns, span);
        }
        return columns;
    }

    public TextRange getPreferredWidth() {
        return preferredWidth;
    }

    public double getCellSpacing() {
        return cellSpacing;
    }

    public double getLeftIndent() {
        return leftIndent;
    }

    /** Whether the columns are fitted to the content, that is, the layout is not fixed. */
    public boolean hasAutoFit() {
        return !layoutOptions.isFixedLayout();
    }

    /** The node the table is placed in, such as a cell or the body. */
    public ContainerNode getContainer() {
        return getParentNode();
    }

    /** Lays the columns out again, refreshing the cell widths of an auto-fit table. */
    public void updateWidths() {
        new TableColumnLayout(this).layout();
    }
}
