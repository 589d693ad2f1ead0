package app.document;

/**
 * One numbered entry of a sequence: its key and how many entries the sequence has.
 */
public final class ColumnEntry {
    public final ColumnKey key;
    public final int count;

    public ColumnEntry(ColumnKey key, int count) {
        this.key = key;
        this.count = count;
    }
}
