package app.document;

/**
 * A table of entry pairs by offset; an empty slot is null.
 */
public class NodeTable {
    public EntryPair[] entries;
}
