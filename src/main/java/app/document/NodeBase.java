package app.document;

import java.util.ArrayList;

/**
 * A node with children that belongs to a document part and takes its settings from a config
 * source; it has colors by key and a style. Visiting goes: entry, children, exit.
 */
public abstract class NodeBase extends ContainerNode<DocNode> {
    /** Colors by key: 13 the border color, 15 the default color. */
    public static final class Colors implements Cloneable {
        public final app.core.IntMap<Color2> values = new app.core.IntMap<>();

        public void set(int key, Color2 color) {
            values.put(key, color);
        }

        public Color2 getDefaultColor() {
            return values.get(15);
        }

        public Color2 getBorderColor() {
            return values.get(13);
        }
    }

    /** The node's style settings. */
    public static final class Properties {
        /** The style identifier. */
        public int style;

        public void setStyle(int style) {
            this.style = style;
        }
    }

    public final ConfigSource config;
    public Colors colors = new Colors();
    public Properties properties = new Properties();

    public NodeBase(DocumentPart parent, ConfigSource config) {
        super(parent);
        this.config = config;
    }

    /** The document part the node belongs to, or null. */
    @Override
    public DocumentPart getDocument() {
        return part;
    }

    public Properties getProperties() {
        return properties;
    }

    /** Visits the node; false when the visitor asks to stop. */
    public abstract boolean acceptCheck(NodeVisitor visitor);

    public abstract int acceptFirst(NodeVisitor visitor);

    public abstract int acceptSecond(NodeVisitor visitor);

    @Override
    public boolean accept(NodeVisitor visitor) {
        return acceptCheck(visitor);
    }

    @Override
    public int acceptFirstPass(NodeVisitor visitor) {
        return acceptFirst(visitor);
    }

    @Override
    public int acceptSecondPass(NodeVisitor visitor) {
        return acceptSecond(visitor);
    }

    /** Entry, each child, exit; false as soon as the visitor asks to stop. */
    @Override
    public boolean visitChildren(NodeVisitor visitor) {
        int first = acceptFirst(visitor);
        if (!DocNode.shouldContinue(first)) {
            return false;
        }
        if (first != DocNode.SKIP) {
            for (DocNode child : new ArrayList<>(children)) {
                if (!child.accept(visitor)) {
                    return false;
                }
            }
        }
        return DocNode.shouldContinue(acceptSecond(visitor));
    }
}
