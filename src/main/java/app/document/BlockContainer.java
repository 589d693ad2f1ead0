package app.document;

/**
 * A container of block content (paragraph-level nodes) of a given block type, such as 13 for a
 * list paragraph group.
 */
public abstract class BlockContainer extends ContainerNode<DocNode> {
    public int blockType;

    public int getBlockType() {
        return blockType;
    }
}
