package app.document;

/**
 * The spacing an exporter gives a body (BaseExporter.getSpacing).
 */
public class SpacingValue {
}
