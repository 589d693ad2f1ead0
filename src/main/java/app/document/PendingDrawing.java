package app.document;

/**
 * A drawing of the document whose records are still to be written; IdRegistry keeps them in
 * order in pendingDrawings.
 */
public class PendingDrawing {
}
