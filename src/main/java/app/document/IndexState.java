package app.document;

/**
 * The state of an index being written: its options, the writer and the page reference still to
 * be written (consecutive references on one page are written once).
 */
public final class IndexState {
    public final IndexOptions settings;
    public final DocumentWriter writer;
    /** The page reference waiting to be written, or null. */
    public Object pending;
    /** Whether a reference of the current entry was written, so the next takes the list separator. */
    public boolean referenceWritten;

    public IndexState(IndexOptions settings, DocumentWriter writer) {
        this.settings = settings;
        this.writer = writer;
    }

    public boolean hasPending() {
        return pending != null;
    }
}
