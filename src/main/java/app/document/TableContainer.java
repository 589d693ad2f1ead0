package app.document;

/**
 * Marks a node of type 37 that holds tables and measures them against the document's last
 * section.
 */
public interface TableContainer {
}
