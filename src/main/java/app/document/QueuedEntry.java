package app.document;

/**
 * An entry waiting in a PendingQueue, taken out in the order it was added.
 */
public interface QueuedEntry {
}
