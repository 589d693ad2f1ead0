package app.document;

/**
 * Opens (d) and closes (c) the paragraph that a shape placed as a character needs around it in an
 * OpenDocument export.
 */
public class ShapeParagraphWriter {
    public final OdfExporter exporter;

    public ShapeParagraphWriter(OdfExporter exporter) {
        this.exporter = exporter;
    }

    public void d() {
        exporter.i_3.E0("text:p");
        exporter.i_3.E(">", false);
    }

    public void c() {
        exporter.i_3.D0("text:p");
    }
}
