package app.document;

/**
 * A node of an HTML element tree; parent is the element it sits in, or null.
 */
public class Node {
    public DivElement parent;
}
