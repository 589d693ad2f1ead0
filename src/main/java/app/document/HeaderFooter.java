package app.document;

/**
 * A header or footer story of a section (node type 20). Its kind tells which pages it is for;
 * table layout treats kind 1 apart.
 */
public abstract class HeaderFooter extends ContainerNode<Node3> {
    /** Which header or footer of the section this is. */
    public int kind;

    public HeaderFooter(int kind) {
        this.kind = kind;
    }

    @Override
    public int getNodeType() {
        return 20;
    }
}
