package app.document;

/**
 * Receives what a shape export produces.
 */
public interface ShapeExportHandler {
}
