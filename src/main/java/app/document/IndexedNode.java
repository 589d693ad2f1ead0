package app.document;

/**
 * The size node of one numbered part of a layout element, as FontNameTable.createNode keeps it
 * under its index.
 */
public class IndexedNode extends ChainNode {
    public final int index;
    public final LayoutElement owner;

    public IndexedNode(int index, LayoutElement owner) {
        this.index = index;
        this.owner = owner;
    }
}
