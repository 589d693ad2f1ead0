package app.document;

/**
 * Where an entry stands in its sequence, as EntryIterator.createEntry fills it in.
 */
public final class EntryPosition {
    public int index;
    public boolean first;
    public boolean last;
}
