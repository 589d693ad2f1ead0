package app.document;

/**
 * Writes the text of a shape in an OpenDocument export by visiting its paragraphs with the
 * export.
 */
public class ShapeTextWriter {
    public final OdfExporter exporter;

    public ShapeTextWriter(OdfExporter exporter) {
        this.exporter = exporter;
    }

    /**
     * Writes the shape's paragraphs; for a shape placed as a character (wrapped) only the first,
     * which holds the shape, otherwise all of them.
     */
    public void e(Shape shape, boolean wrapped) {
        for (DocNode child : shape.children) {
            if (child instanceof ContainerNode) {
                ((ContainerNode<?>) child).accept(exporter);
                if (wrapped) {
                    return;
                }
            }
        }
    }
}
