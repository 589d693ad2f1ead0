package app.document;

/**
 * The document part a shape export belongs to.
 */
public interface ShapeExportPart {
}
