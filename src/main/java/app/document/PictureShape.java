package app.document;

/**
 * A shape holding a picture (node type 18), such as a picture frame, an inline image or a list's
 * picture bullet; its settings are attributes by key (1792 the image bytes, 1793 an optional
 * preview rendering, 1921 to 1924 the list it carries). It also serves as the builder shape type
 * definitions are parsed into.
 */
public class PictureShape extends Shape implements ShapeBuilder {
    /** Attribute key of a smaller rendering of the image, used in its place when present. */
    public static final int PREVIEW_BYTES = 1793;

    /** The document window (HostWindow) the shape belongs to. */
    public Object host;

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

    /** A picture of a part with the given shape type, such as 75 for a picture frame. */
    public PictureShape(DocumentPart part, int shapeType) {
        this(part, (byte) 0);
        setShapeType(shapeType);
    }

    @Override
    public Object getRawAttribute(int key) {
        return attributes.get(key);
    }

    public Object getHost() {
        return host;
    }

    /** Whether the shape holds image bytes. */
    public boolean hasImage() {
        return getImageBytes() != null;
    }

    /** Whether a preview rendering of the image is kept. */
    public boolean hasPreview() {
        return getRawAttribute(PREVIEW_BYTES) != null;
    }

    /** The image bytes with their preview (null when there is none). */
    public ImageData getImageData() {
        return new ImageData(getImageBytes(), (byte[]) getRawAttribute(PREVIEW_BYTES));
    }

    /** Whether the picture is not inside another shape, as isTopLevel. */
    public boolean isTopLevelNode() {
        return isTopLevel();
    }

    /** The document window the picture belongs to, or null when it is in none. */
    public HostWindow getOwnerDocument() {
        return host instanceof HostWindow ? (HostWindow) host : null;
    }

    /** A picture is wrapped by text unless it is inline with it. */
    @Override
    public boolean isWrapped() {
        return !isInline();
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

    @Override
    public void setShapeAttribute(int key, Object value) {
        attributes.set(key, value);
    }

    /** The area the picture is painted in, its bounds with the insets; no theme is given. */
    @Override
    public Context2 getBounds() {
        return new Context2(getBoundsWithInsets(), null);
    }

    /** The picture's image bytes. */
    @Override
    public byte[] getData() {
        return getImageBytes();
    }

    @Override
    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitTableU(this);
    }

    @Override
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
