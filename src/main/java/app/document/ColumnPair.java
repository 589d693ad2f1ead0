package app.document;

/**
 * An entry together with where it stands, as handed to an entry sink.
 */
public final class ColumnPair {
    public final ColumnEntry entry;
    public final EntryPosition position;

    public ColumnPair(ColumnEntry entry, EntryPosition position) {
        this.entry = entry;
        this.position = position;
    }
}
