package app.document;

/**
 * A tracked change that wraps the nodes it covers; revisionType tells what kind of change it is
 * (1 a section change).
 */
public abstract class ChangeRecord extends ContainerNode<DocNode> {
    public int revisionType;
}
