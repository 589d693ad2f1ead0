package app.document;

/**
 * What holds the targets index entries locate by position (IndexedEntry.parent). It declares
 * nothing of its own.
 */
public interface EntryParent {
}
