package app.document;

public final class ParagraphIterator extends EntryIterator<ColumnKey, ColumnPair> {

    public int columnCount;

    public int lookahead = 0;
    public int lastIndex;

    public ParagraphIterator(DocumentPart context, DocumentSettings source, int contentType) {
        super(context, null, contentType);

        this.columnCount = source.getColumnCount();

        if (this.hasSource() && this.isEnabled()) {
            ContainerNode<DocNode> root = this.root;
            // Counts nodes of type 8 only when there is a source and it is enabled; otherwise
            // lastIndex stays 0.
            this.lastIndex = new NodeCollection<>(root,
                    8, true).getCount();
        }
    }

    /** Whether entries are still made; a walk turns this off where its content ends. */
    public boolean active = true;

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public final boolean isEnabled() {
        // Also needs a supported column count, and the iterator not turned off.
        return super.isEnabled()
                && ColumnChecks.isSupported(this.columnCount) && active;
    }

    /**
     * Adds the next entry to the sequence.
     *
     * @param final_
     * If true, the entry at the last index is added.
     */
    public final void advance(boolean final_) {
        if (!isEnabled())
            return;

        if (!this.hasSource())
            return;

        EntryPosition pos = new EntryPosition();
        int index;
        // A final call jumps lookahead to lastIndex. Otherwise it increments first, so the first
        // index is 1.
        if (final_) {
            index = this.lastIndex;
        } else {
            index = this.lookahead + 1;
            this.lookahead = index;
        }
        this.lookahead = index;

        ColumnEntry column = this.createEntry(index, this.lastIndex, pos);

        ColumnPair pair = (column != null)
                ? new ColumnPair(column, pos)
                : null;

        // A null entry adds nothing, but lookahead has still advanced.
        if (pair != null)
            this.sink.add(pair);
    }
}
