package app.document;

/**
 * A separator between shapes as an exporter writes it (BaseExporter.writeSeparator): a rule across
 * the text of the section it stands in, which sets a shape with text above and below it apart
 * from the lines around it (DocumentRenderer).
 */
public class ShapeSeparator {
    /** The width of the rule in points: the width between the section's side margins. */
    public final double width;

    public ShapeSeparator(double width) {
        this.width = width;
    }
}
