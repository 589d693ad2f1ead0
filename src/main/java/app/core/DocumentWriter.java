package app.core;

/**
 * Writes a PDF document: the table of registered objects by object number, and the index the next
 * registered object gets.
 */
public final class DocumentWriter {
    /** Objects by object number (an IntMap); Bookmark registers outline items here. */
    public final IntMap<Object> objectTable = new IntMap<>();
    /** The sequence index the next registered object takes; it advances with each one. */
    public int nextIndex;
}
