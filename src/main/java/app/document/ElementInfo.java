package app.document;

/**
 * An element a markup writer has open: its name, its kind (0 closed with an end tag, 1 empty)
 * and the element it is inside. It keeps the nodes written into it, so a writer can look back
 * at what it has written. The kind may change until the element is closed.
 */
public final class ElementInfo implements HtmlNode {
    public final String name;
    public int kind;
    /** The element this one is inside, or null for the outermost. */
    public final ElementInfo parent;
    /** The elements and texts written into the element, in order. */
    public final Children children = new Children();
    /** The attributes written on the element, in order. */
    public final Attributes attributes = new Attributes();

    public ElementInfo(String name, int kind, ElementInfo parent) {
        this.name = name;
        this.kind = kind;
        this.parent = parent;
        if (parent != null) {
            parent.children.add(this);
        }
    }

    /** The attributes written on an element. */
    public static final class Attributes extends java.util.ArrayList<XmlAttribute> {
        public int getCount() {
            return size();
        }
    }

    /** The nodes written into an element. */
    public static final class Children extends java.util.ArrayList<HtmlNode> {
        public int getCount() {
            return size();
        }
    }
}
