package app.document;

/**
 * The attributes a paragraph or run is written with, as an exporter reads them (BaseExporter.writeParagraph, writeRun).
 */
public class AttributeReader {
}
