package app.document;

/**
 * A separator between shapes as an exporter writes it (BaseExporter.writeSeparator).
 */
public class ShapeSeparator {
}
