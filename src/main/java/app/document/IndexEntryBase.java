package app.document;

/**
 * An entry that locates a target in an index source; subclasses say how (IndexedEntry by its
 * position within a parent).
 */
public abstract class IndexEntryBase {
    /** The source the entry was read from. */
    public final IndexSource source;
    /** The kind the entry was made as. */
    public final EntryKind entryKind;

    protected IndexEntryBase(IndexSource source, EntryKind entryKind) {
        this.source = source;
        this.entryKind = entryKind;
    }

    /** The position of the target within its parent. */
    public abstract int getIndex();

    /** How the entry locates its target. */
    public abstract EntryKind getKind();

    /** What holds the target. */
    public abstract EntryParent getParent();

    /** The kind of the target the entry locates. */
    public abstract EntryKind getTargetKind();
}
