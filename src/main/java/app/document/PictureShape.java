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

    /** Attribute key of the flag that the shape's outline is drawn. */
    public static final int STROKED = 508;
    /** Attribute key of the outline's width, in EMUs (12700 a point). */
    public static final int LINE_WIDTH = 459;
    /** Attribute key of the flag that the shape is flipped horizontally (950 is vertically). */
    public static final int FLIP_H = 949;
    /** Attribute key of the text of a text path (WordArt). */
    public static final int TEXT_PATH_TEXT = 192;

    /** The document window (HostWindow) the shape belongs to. */
    public Object host;
    /** The OLE object the shape shows, or null. */
    public OleObject ole;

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

    /** The attribute key; a drawing picture keeps its image bytes (1792) in its picture fill. */
    @Override
    public Object getRawAttribute(int key) {
        Object value = attributes.get(key);
        if (value == null && key == 1792 && content instanceof ChartNode && ((ChartNode) content).chartData != null) {
            return ((ChartNode) content).chartData.getSeries().imageBytes;
        }
        return value;
    }

    /** Whether there is a shape, such as a document's page background. */
    public static boolean isPresent(PictureShape shape) {
        return shape != null;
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
        ImageData data = new ImageData(getImageBytes(), (byte[]) getRawAttribute(PREVIEW_BYTES));
        data.scaler = new ImageScaler(this);
        return data;
    }

    /** Whether the picture is fully set up (image, position and size), so it can be laid out. */
    public boolean complete;

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    /** Mirrors the picture: flip 1 left to right (949), 2 top to bottom (950). */
    public void setFlip(int flip) {
        setAttribute(FLIP_H, (flip & 1) != 0);
        setAttribute(950, (flip & 2) != 0);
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
    public FillContext getBounds() {
        return new FillContext(getBoundsWithInsets(), null);
    }

    /** Attribute keys of the shape's hyperlink: its address, screen tip and target frame. */
    public static final int HREF = 898;
    public static final int SCREEN_TIP = 909;
    public static final int TARGET_FRAME = 4120;

    /** Whether the shape was made from a VML shape by ShapeCopier. */
    public boolean isConverted;
    /** The number of the ActiveX control among the document's controls. */
    public int controlIndex;
    /** Set while the shape's VML is written inside a run of its own (w:r, w:pict). */
    public boolean wrappedInRun;

    /** 201 for an ActiveX control, -2 for an OLE object, -1 when the shape shows neither. */
    public int getEmbeddedObjectKind() {
        if (!hasEmbeddedObject()) {
            return -1;
        }
        return isActiveXControl() ? 201 : -2;
    }

    /** Whether the ActiveX control is kept as a package of its own rather than as a storage. */
    public boolean hasPackagedControl() {
        return isActiveXControl() && getOleObject().getPackage() != null;
    }

    public int getControlIndex() {
        return controlIndex;
    }

    public boolean isWrappedInRun() {
        return wrappedInRun;
    }

    /** The address the shape links to, or null. */
    public String getHref() {
        Object href = getAttribute(HREF);
        return href instanceof String ? (String) href : null;
    }

    /** Whether the shape is a VML shape with a hyperlink, written inside a w:hyperlink. */
    public boolean isFieldShape() {
        return markupLanguage == 1 && getHref() != null && !getHref().isEmpty();
    }

    /** Whether the VML shape can be written as DrawingML: a picture without an OLE object or control. */
    public boolean canConvertToDrawingMl() {
        return markupLanguage == 1 && !hasEmbeddedObject() && hasImage();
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

    /** The shape's OLE object, or null. */
    public OleObject O4() {
        return ole;
    }

    /** A picture holding an OLE object is an OLE shape. */
    @Override
    public boolean B4() {
        return ole != null;
    }

    /** The text path (WordArt text) settings of the shape. */
    public TextPath W4() {
        return new TextPath(this);
    }

    /**
     * The shape's text box, or null for shapes that cannot hold text: picture frames, lines,
     * connectors and OLE objects.
     */
    public TextPath V4() {
        int type = getShapeCode();
        return type == 75 || type == 20 || type == 32 || B4() ? null : new TextPath(this);
    }

    /** Whether the shape is WordArt: one of the text shape types 136 to 175. */
    public boolean X4() {
        int type = getShapeCode();
        return type >= 136 && type <= 175;
    }

    /** The picture's outline (line) format. */
    public NodeLayout getLineFormat() {
        return new NodeLayout(this, 12);
    }

    /** Whether the outline of the picture is drawn. */
    public boolean U4() {
        return Boolean.TRUE.equals(getAttribute(STROKED));
    }

    /** Half the outline's width in points, which the outline reaches beyond the frame. */
    public double T4() {
        Object width = getAttribute(LINE_WIDTH);
        return width instanceof Integer ? (Integer) width / 12700.0D / 2.0D : 0.0D;
    }

    /**
     * Which diagonal a line runs along: 0 top-left to bottom-right, 1 flipped horizontally,
     * 2 flipped vertically, 3 both.
     */
    public int n2() {
        boolean flipH = Boolean.TRUE.equals(getAttribute(FLIP_H));
        boolean flipV = Boolean.TRUE.equals(getAttribute(950));
        return (flipH ? 1 : 0) | (flipV ? 2 : 0);
    }

    /** The text settings of a shape, read from its attributes. */
    public static final class TextPath {
        private final Shape shape;

        TextPath(Shape shape) {
            this.shape = shape;
        }

        /** A text path flag by attribute key; an unset flag is false. */
        public Object e(int key) {
            Object value = shape.getAttribute(key);
            return value != null ? value : Boolean.FALSE;
        }

        /** The text, or "" when there is none. */
        public String c() {
            Object text = shape.getAttribute(TEXT_PATH_TEXT);
            return text instanceof String ? (String) text : "";
        }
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
