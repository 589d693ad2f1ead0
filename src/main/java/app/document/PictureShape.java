package app.document;

/**
 * A shape holding a picture, such as a list's picture bullet; its settings are attributes by
 * key (1792 the image bytes, 1921 to 1924 the list it carries).
 */
public class PictureShape extends Node3 {
    public final AttributeTable attributes = new AttributeTable();
    /** The document window (HostWindow) the shape belongs to. */
    public Object host;

    public Object getRawAttribute(int key) {
        return attributes.get(key);
    }

    public Object getHost() {
        return host;
    }

    /** The image bytes, or null. */
    public byte[] getImageBytes() {
        return (byte[]) getRawAttribute(1792);
    }

    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitTableU(this);
    }

    public int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitTableV(this);
    }
}
