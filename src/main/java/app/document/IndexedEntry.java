/*
 * Index entry that records a position and a parent alongside the source and kind passed to its
 * base class.
 */
package app.document;

public final class IndexedEntry extends IndexEntryBase
{
    public int index;
    public EntryParent parent;

    public IndexedEntry(final IndexSource indexSource, final EntryKind entryKind, final int index, final EntryParent parent) {
        super(indexSource, entryKind);
        this.index = index;
        this.parent = parent;
    }

    @Override
    public final int getIndex() {
        return this.index;
    }

    /**
     * Reports INDEXED whatever kind the constructor received; getTargetKind does the same.
     */
    @Override
    public final EntryKind getKind() {
        return EntryKind.INDEXED;
    }

    @Override
    public final EntryParent getParent() {
        return this.parent;
    }

    @Override
    public final EntryKind getTargetKind() {
        return EntryKind.INDEXED;
    }
}
