package app.document;

/**
 * A container drawn with a border around its content, such as a bordered paragraph group.
 */
public abstract class BorderNode extends ContainerNode<DocNode> {
}
