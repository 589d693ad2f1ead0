package app.document;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the nodes a NodeFilter finds, in document order. The nodes are collected when the
 * iterator is made, so changes to the tree during the walk do not disturb it.
 */
public class NodeIterator<T extends DocNode> implements Iterator<T> {
    private final ArrayList<DocNode> nodes;
    private int index;

    public NodeIterator(NodeFilter<?> filter) {
        this.nodes = filter.getNodes();
    }

    /** Walks a copy of the given nodes, such as a container's child list. */
    public NodeIterator(java.util.Collection<? extends DocNode> nodes) {
        this.nodes = new ArrayList<>(nodes);
    }

    @Override
    public boolean hasNext() {
        return index < nodes.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public T next() {
        if (index >= nodes.size()) {
            throw new NoSuchElementException();
        }
        return (T) nodes.get(index++);
    }
}
