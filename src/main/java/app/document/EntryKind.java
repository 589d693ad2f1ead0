package app.document;

/**
 * How an index entry locates its target; INDEXED is by position within a parent.
 */
public enum EntryKind {
    INDEXED
}
