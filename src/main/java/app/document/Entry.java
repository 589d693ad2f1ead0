package app.document;

/**
 * An entry an exporter finds by its stream position (BaseExporter.findEntry).
 */
public class Entry {
}
