package app.document;

/**
 * Walks the nodes a NodeFilter finds, in document order; the name shapes use for a NodeIterator.
 */
public class NodeEnumerator<T extends DocNode> extends NodeIterator<T> {

    public NodeEnumerator(NodeFilter<?> filter) {
        super(filter);
    }
}
