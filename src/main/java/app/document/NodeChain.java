package app.document;

/**
 * Where an RTF reader puts the nodes it reads: appended to the container being read, with the
 * id the next numbered node (such as a bookmark) takes.
 */
public final class NodeChain {
    /** The container new nodes are appended to. */
    public ContainerNode<DocNode> container;
    /** The id the next numbered node takes; the taker moves it on. */
    public int nextId;

    public void add(DocNode node) {
        container.appendChild(node);
    }
}
