package app.document;

import app.core.ByteSource;

/**
 * Builds content in a document part at a current position: setContent picks the node new
 * content goes into (or after), and addPicture inserts a picture there.
 */
public class Document2 {
    /** Attribute key of a picture shape's image bytes. */
    public static final int IMAGE_BYTES = 1792;

    public final DocumentPart part;
    /** The node new content goes into when it is a container, or after otherwise. */
    public Node3 position;

    public Document2(DocumentPart part) {
        this.part = part;
    }

    public void setContent(Node3 node) {
        this.position = node;
    }

    /**
     * Reads the whole image from bytes (from its start) into a new picture shape of this part and
     * inserts it at the current position; with no position the shape is only created.
     */
    public PictureShape addPicture(ByteSource bytes) {
        long length = bytes.length();
        byte[] data = new byte[(int) length];
        bytes.seek(0);
        int offset = 0;
        while (offset < data.length) {
            int n = bytes.read(data, offset, data.length - offset);
            if (n <= 0) {
                break;
            }
            offset += n;
        }
        PictureShape shape = new PictureShape(part);
        shape.part = part;
        shape.host = part;
        shape.attributes.set(IMAGE_BYTES, data);
        if (position instanceof ContainerNode) {
            ((ContainerNode<?>) position).appendChild(shape);
        } else if (position != null && position.parentNode != null) {
            position.parentNode.insertBefore(shape, position.nextSibling);
        }
        return shape;
    }
}
