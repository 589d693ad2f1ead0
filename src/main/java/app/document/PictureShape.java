package app.document;

/**
 * A shape holding a picture (node type 18), such as a picture frame or a list's picture bullet;
 * its image is kept as bytes under attribute 1792, with an optional preview rendering of it
 * under attribute 1793.
 */
public class PictureShape extends Shape {
    /** Attribute key of a smaller rendering of the image, used in its place when present. */
    public static final int PREVIEW_BYTES = 1793;

    /** The document window (HostWindow) the shape belongs to. */
    public Object host;

    public PictureShape() {
        super(null, (byte) 0);
    }

    public PictureShape(DocumentPart part, byte fillType) {
        super(part, fillType);
    }

    /** A picture of a part with the given shape type, such as 75 for a picture frame. */
    public PictureShape(DocumentPart part, int shapeType) {
        super(part, (byte) 0);
        setShapeType(shapeType);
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

    /** A picture is wrapped by text unless it is inline with it (placement 0). */
    @Override
    public boolean isWrapped() {
        return getPlacement() != 0;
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
}
