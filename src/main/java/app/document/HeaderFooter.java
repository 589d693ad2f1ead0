package app.document;

/**
 * A header or footer story of a section (node type 20). Its kind tells which pages it is for;
 * table layout treats kind 1 apart.
 */
public abstract class HeaderFooter extends ContainerNode<DocNode> {
    /** Which header or footer of the section this is (see HeaderFooterTypes). */
    public int kind;
    /** Whether it is linked to the previous section's one, which stands for it. */
    public boolean linkedToPrevious;

    public HeaderFooter(int kind) {
        this.kind = kind;
    }

    @Override
    public int getNodeType() {
        return 20;
    }

    public int getType() {
        return kind;
    }

    public boolean isHeader() {
        return HeaderFooterTypes.isHeader(kind);
    }

    public boolean isLinked() {
        return linkedToPrevious;
    }
}
