package app.core;

/**
 * A number kept for each of a set of nodes, such as the paragraph id given to a paragraph.
 */
public final class NodeIndex<T> {
    private final OrderedMap<T, Integer> values = new OrderedMap<>();

    /** The position of the node among those given a number, or -1 when it has none. */
    public int indexOf(T node) {
        return values.containsKey(node) ? values.indexOf(node) : -1;
    }

    /** The node's number; the node must have one. */
    public int get(T node) {
        Integer value = values.get(node);
        if (value == null) {
            throw new IllegalArgumentException("The given key was not present.");
        }
        return value;
    }

    /** Gives the node its number; with add set, a node that has one already is an error. */
    public void put(T node, int value, boolean add) {
        if (add && values.containsKey(node)) {
            throw new IllegalArgumentException("An item with the same key has already been added.");
        }
        values.put(node, value);
    }
}
