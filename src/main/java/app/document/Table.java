package app.document;

/**
 * A table node: its rows are its children and its start and end are visited. It names the table
 * style it uses and keeps its layout options.
 */
public abstract class Table extends ContainerNode<Node3> {
    /** The name of the table style, or "" for none. */
    public String styleName = "";
    /** The table style (an ExtensionHandler for table styles), or null. */
    public Extension style;
    public final LayoutOptions layoutOptions = new LayoutOptions();

    public Table() {
    }

    public Table(DocumentPart part) {
        super(part);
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
}
