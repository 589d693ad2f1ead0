/*
 * Keeps a container's child elements in one list, in the order added, for appending and reading by
 * index.
 */
package app.core;

import java.util.ArrayList;

/**
 * A drawing element that holds other elements, drawn in order.
 */
public abstract class ContainerElement extends DrawingElement {
    public final ArrayList<DrawingElement> children = new ArrayList<>();

    public void add(DrawingElement element) {
        children.add(element);
    }

    public int childCount() {
        return children.size();
    }

    public DrawingElement getChild(int index) {
        return children.get(index);
    }

    public void addAll(Iterable<?> elements) {
        for (Object e : elements) {
            // Each item is cast, so an item that is not a DrawingElement throws
            // ClassCastException, and the items before it stay added.
            children.add((DrawingElement) e);
        }
    }
}
