package app.document;

/**
 * An element a markup writer has open: its name, its kind (0 closed with an end tag, 1 empty)
 * and the element it is inside.
 */
public final class ElementInfo {
    public final String name;
    public final int kind;
    /** The element this one is inside, or null for the outermost. */
    public final ElementInfo parent;

    public ElementInfo(String name, int kind, ElementInfo parent) {
        this.name = name;
        this.kind = kind;
        this.parent = parent;
    }
}
