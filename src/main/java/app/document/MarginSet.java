package app.document;

/**
 * A set of margins an exporter indexes (BaseExporter.getMarginIndex).
 */
public class MarginSet {
}
