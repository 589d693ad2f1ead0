package app.document;

/**
 * Writes a paragraph's content for an exporter (BaseExporter.writeParagraph).
 */
public class ParagraphWriter {
}
