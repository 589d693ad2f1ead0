package app.document;

/**
 * The context a resizeable segment is initialized with; its callers only hand it on.
 */
public interface SegmentContext {
}
