package j;

/**
 * The options of a shape export.
 */
public interface ShapeExportOptions {
}
