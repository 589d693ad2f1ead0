package app.document;

/**
 * A shape holding a picture, such as an inline image or a list's picture bullet; its settings are
 * attributes by key (1792 the image bytes, 1921 to 1924 the list it carries). It also serves as
 * the builder shape type definitions are parsed into.
 */
public class PictureShape extends Shape implements ShapeBuilder {
    /** The document window (HostWindow) the shape belongs to. */
    public Object host;
    /** The preview image kept beside the picture, or null. */
    public byte[] previewBytes;
    /** Whether the picture sits in line with the text rather than floating. */
    public boolean inline = true;

    public PictureShape() {
        this(null, (byte) 0);
    }

    public PictureShape(DocumentPart part) {
        this(part, (byte) 0);
    }

    public PictureShape(DocumentPart part, byte fillType) {
        super(part, fillType);
        this.host = part;
    }

    @Override
    public Object getRawAttribute(int key) {
        return attributes.get(key);
    }

    public Object getHost() {
        return host;
    }

    public boolean hasImage() {
        return getImageBytes() != null;
    }

    public boolean hasPreview() {
        return previewBytes != null;
    }

    public ImageData getImageData() {
        return new ImageData(getImageBytes(), previewBytes);
    }

    public boolean isInline() {
        return inline;
    }

    @Override
    public boolean isWrapped() {
        return !inline;
    }

    /** Clears the picture's own run formatting. */
    @Override
    public void reset() {
        style.clear();
    }

    /** The frame the picture is drawn in. */
    public Frame getFrame() {
        return new Frame(this);
    }

    /** The attributes parsed into this shape when it serves as a shape type builder. */
    @Override
    public AttributeTable getAttributes() {
        return attributes;
    }

    /** The picture's bounds in points, without a theme. */
    @Override
    public Context2 getBounds() {
        return new Context2(new app.core.Rect2((float) getLeft(), (float) getTop(), (float) getWidth(),
                (float) getHeight()), null);
    }

    @Override
    public void setShapeAttribute(int key, Object value) {
        attributes.set(key, value);
    }

    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitTableU(this);
    }

    public int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitTableV(this);
    }

    /** The frame of a picture: its size in points. */
    public static final class Frame {
        private final PictureShape shape;

        Frame(PictureShape shape) {
            this.shape = shape;
        }

        /** The size in points. */
        public Size getSize() {
            return new Size(shape.getWidth(), shape.getHeight());
        }
    }
}
