package app.document;

/**
 * A handle through which a shape is drawn or written, bound to the shape it was created for. As
 * a layout cursor it stands on a layout node at a character offset and walks the nodes in order.
 */
public class ShapeHandle {
    public final Shape shape;
    /** The kind of handle, as its maker gives it (StyledNode makes kind 17); 0 for a shape's. */
    public final int kind;
    /** The layout node the cursor stands on, or null. */
    public LayoutNode node;
    /** The character offset inside a text node; 0 on other nodes. */
    public int offset;
    /** For a writer's handle: the writer, and the innermost element it has open (an ElementInfo). */
    public WriterBase writer;
    public Object element;

    /** For a collecting handle: the shapes handed to it, in order. */
    public final java.util.ArrayList<Shape> collected = new java.util.ArrayList<>();

    public void collect(Shape shape) {
        collected.add(shape);
    }

    public ShapeHandle(Shape shape) {
        this.shape = shape;
        this.kind = 0;
    }

    /** A cursor handle of the given kind, not yet on a node. */
    public ShapeHandle(int kind) {
        this.shape = null;
        this.kind = kind;
    }

    /** The handle of a markup writer, on no element yet. */
    public ShapeHandle(WriterBase writer) {
        this.shape = null;
        this.kind = 0;
        this.writer = writer;
    }

    /**
     * Draws the shape (a canvas with its shapes, or the shape alone) into an image of the options'
     * save format (101 PNG, 104 JPEG) at 96 pixels per inch and writes it to the stream. Each
     * shape is drawn as its rectangle in its fill colour (attribute 385, white when unset) unless
     * its fill is off (attribute 447).
     */
    public void save(app.core.ByteSource stream, SaveOptions options) {
        android.graphics.Bitmap.CompressFormat format;
        if (options.saveFormat == 101) {
            format = android.graphics.Bitmap.CompressFormat.PNG;
        } else if (options.saveFormat == 104) {
            format = android.graphics.Bitmap.CompressFormat.JPEG;
        } else {
            throw new IllegalArgumentException("The save format " + options.saveFormat + " is not an image format.");
        }
        float scale = 96f / 72f;
        boolean canvasShape = shape instanceof ShapeCanvas;
        double width = canvasShape ? ((ShapeCanvas) shape).size.width : shape.getWidth();
        double height = canvasShape ? ((ShapeCanvas) shape).size.height : shape.getHeight();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(
                Math.max(1, (int) Math.ceil(width * scale)), Math.max(1, (int) Math.ceil(height * scale)),
                android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        android.graphics.Paint paint = new android.graphics.Paint();
        java.util.List<DocNode> shapes = canvasShape ? shape.children : java.util.Collections.singletonList((DocNode) shape);
        for (DocNode node : shapes) {
            if (!(node instanceof Shape)) {
                continue;
            }
            Shape part = (Shape) node;
            if (Boolean.FALSE.equals(part.attributes.get(447))) {
                continue;
            }
            Object color = part.attributes.get(385);
            paint.setColor(color instanceof app.core.Alignment ? ((app.core.Alignment) color).argb : 0xFFFFFFFF);
            double left = canvasShape ? part.getLeft() : 0;
            double top = canvasShape ? part.getTop() : 0;
            canvas.drawRect((float) (left * scale), (float) (top * scale), (float) ((left + part.getWidth()) * scale),
                    (float) ((top + part.getHeight()) * scale), paint);
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        byte[] bytes = out.toByteArray();
        stream.write(bytes, 0, bytes.length);
    }

    /** Closes the writer's innermost open element. */
    public void closeElement() {
        writer.endElement();
    }

    /** Opens an element of the kind (0 with an end tag, 1 empty) in the writer's open element. */
    public void startElement(String name, int kind) {
        writer.startElement(name, kind);
    }

    /** Writes an attribute of the writer's open element. */
    public void writeAttribute(String name, String value) {
        writer.writeAttribute(name, value);
    }

    /** Writes a text node into the open element: escaped text, or raw markup. */
    public void appendNode(HtmlNode node) {
        if (element != null) {
            ((ElementInfo) element).children.add(node);
        }
        if (node instanceof RawTextNode) {
            RawTextNode raw = (RawTextNode) node;
            writer.writeMarkup(raw.text, raw.indent);
        } else {
            writer.writeText(((HtmlTextNode) node).text);
        }
    }

    /** Writes text into the open element: escaped when escape, else as markup (such as "&#xa0;"). */
    public void writeText(String text, boolean escape) {
        appendNode(escape ? new HtmlTextNode(text) : new RawTextNode(text, false));
    }

    public LayoutNode getNode() {
        return node;
    }

    public int getOffset() {
        return offset;
    }

    /** The character at the cursor; U+FFFC (an object) on a node without text. */
    public char getChar() {
        if (node instanceof TextRunNode) {
            return ((TextRunNode) node).text.charAt(offset);
        }
        return '\uFFFC';
    }

    /** The width of the node at the cursor, in layout units. */
    public int getWidth() {
        return node.getWidth();
    }

    /** Moves to the start of the next layout node after the current one; null at the end. */
    public void next() {
        DocNode n = node.nextSibling;
        while (n != null && !(n instanceof LayoutNode)) {
            n = n.nextSibling;
        }
        node = (LayoutNode) n;
        offset = 0;
    }

    /** Moves to the last character of target (its start when it has no text). */
    public void moveToEnd(LayoutNode target) {
        node = target;
        offset = target instanceof TextRunNode ? Math.max(0, ((TextRunNode) target).getLength() - 1) : 0;
    }
}
