package app.document;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes numbered entries for the content of a document, one index at a time, and collects what
 * it makes in a sink. K is the key the entries are known by, V what the sink takes.
 */
public abstract class EntryIterator<K, V> {
    public final DocumentPart context;
    /** The container the entries are made for: the document's main text. */
    public final ContainerNode<DocNode> root;
    /** The kind of content the entries are made for; 0 for none. */
    public final int contentType;
    /** Where the entries go. */
    public final List<V> sink;

    /** A null sink starts a new list. */
    protected EntryIterator(DocumentPart context, List<V> sink, int contentType) {
        this.context = context;
        this.root = context != null ? context.getFirstSection() : null;
        this.sink = sink != null ? sink : new ArrayList<V>();
        this.contentType = contentType;
    }

    /** Whether there is content to make entries for. */
    public boolean hasSource() {
        return root != null && root.firstChild != null;
    }

    /** Whether entries are made at all: only for a content type. */
    public boolean isEnabled() {
        return contentType != 0;
    }

    /**
     * The entry at index (1 to count) and where it stands, which position is filled with; null
     * for an index outside that range.
     */
    public ColumnEntry createEntry(int index, int count, EntryPosition position) {
        if (index < 1 || index > count) {
            return null;
        }
        position.index = index;
        position.first = index == 1;
        position.last = index == count;
        return new ColumnEntry(new ColumnKey(contentType, index), count);
    }
}
