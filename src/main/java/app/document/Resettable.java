package app.document;

/**
 * Something that keeps cached values and can drop them.
 */
public interface Resettable {
    /** Drops the cached values; they are worked out again on next use. */
    void reset();
}
