package app.core;

/**
 * A page as a renderer starts it: its offset and its size, each packed as two floats (the first
 * in the low 32 bits, the second in the high 32 bits).
 */
public final class PageInfo {
    /** The page's offset, x in the low and y in the high 32 bits. */
    public long offset;
    /** The page's width in the low and height in the high 32 bits. */
    public long size;
    /** The elements drawn on the page, in drawing order. */
    public final GroupElement rootGroup = new GroupElement();

    public PageInfo() {
    }

    /** An empty page of the size, in points, at offset 0. */
    public PageInfo(float width, float height) {
        this.size = Validator.pack(width, height);
    }

    /** Adds an element on top of those drawn so far. */
    public void add(DrawingElement element) {
        rootGroup.add(element);
    }

    /** The page's area: its offset and size. */
    public FloatRect getBounds() {
        return new FloatRect(offset, size);
    }

    /**
     * Draws the page with painter: starts it (pushExtent), hands each element to the painter's
     * renderer (groups with their contents between beginGroup and endGroup) and ends it.
     */
    public void draw(Painter painter) {
        painter.pushExtent(this);
        PageRenderer renderer = painter.output.renderer;
        for (DrawingElement element : rootGroup.children) {
            drawElement(renderer, element);
        }
        painter.popExtent(this);
    }

    static void drawElement(PageRenderer renderer, DrawingElement element) {
        if (element instanceof GroupElement) {
            GroupElement group = (GroupElement) element;
            renderer.beginGroup(group);
            for (DrawingElement child : group.children) {
                drawElement(renderer, child);
            }
            renderer.endGroup(group);
        } else if (element instanceof PathShape) {
            renderer.drawPath((PathShape) element);
        } else if (element instanceof TextRun) {
            renderer.drawText((TextRun) element);
        } else if (element instanceof ImageElement) {
            renderer.drawImage((ImageElement) element);
        } else if (element instanceof AnchorElement) {
            renderer.addBookmark((AnchorElement) element);
        } else {
            throw new IllegalArgumentException("A page cannot draw " + element.getClass().getSimpleName() + ".");
        }
    }

    public float width() {
        return Float.intBitsToFloat((int) size);
    }

    public float height() {
        return Validator.unpackHeight(size);
    }
}
