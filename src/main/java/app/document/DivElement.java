package app.document;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * An element of an HTML element tree: its tag name, its child nodes and its style attribute
 * (body), whose declarations getStyle gives.
 */
public class DivElement extends Node {
    public final String tagName;
    /** The flags the element was made with; 0 for a plain element. */
    public final int flags;
    public final Children children = new Children(this);
    /** The style attribute, or null while the element has none. */
    public final AtomicReference<StyleBlockWrapper> body = new AtomicReference<StyleBlockWrapper>();

    public DivElement(String tagName, int flags) {
        this.tagName = tagName;
        this.flags = flags;
    }

    /** The declarations of the style attribute; an empty block when there is none. */
    public StyleDeclarations getStyle() {
        StyleBlockWrapper style = body.get();
        return style != null ? style.block : new StyleDeclarations();
    }

    /** The child nodes of an element, in order; adding a node makes the element its parent. */
    public static final class Children {
        public final DivElement owner;
        public final ArrayList<Node> nodes = new ArrayList<Node>();

        public Children(DivElement owner) {
            this.owner = owner;
        }

        public int getCount() {
            return nodes.size();
        }

        public Node get(int index) {
            return nodes.get(index);
        }

        public void add(Node node) {
            nodes.add(node);
            node.parent = owner;
        }

        public void remove(Node node) {
            if (nodes.remove(node)) {
                node.parent = null;
            }
        }
    }
}
