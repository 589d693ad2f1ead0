package app.document;

/**
 * The mail merge settings of a document: which merge field name prefixes mark region starts and
 * ends, the cleanup flags (1 marker paragraphs, 4 unused fields, 0x10 static fields, 0x20 empty
 * table rows), whether regions are whole paragraphs and whether merged text is trimmed, and the
 * context of the merge that runs.
 */
public final class MailMergeOptions {
    /** The document the settings belong to. */
    public final HostWindow document;
    public int flags;
    /** Whether the spaces and tabs around a merged text are removed. */
    public boolean trimSpaces = true;
    /** Whether a region takes the whole paragraphs its start and end markers are in. */
    public boolean wholeParagraphs = true;
    /** The prefixes of the merge field names that start a region (type 3). */
    public String[] primaryPrefixes = {"TableStart"};
    /** The prefixes of the merge field names that end a region (type 4). */
    public String[] secondaryPrefixes = {"TableEnd"};
    /** Told about nodes a merge replaces in the nodes it clones, or null. */
    public NodeChangeListener nodeChangeListener;
    /** The state of the merge that runs over the document. */
    public final MergeContext mergeContext = new MergeContext();

    public MailMergeOptions(HostWindow document) {
        this.document = document;
    }

    /** Whether a paragraph left empty by a removed region marker is removed too (flag 1). */
    public boolean removeMarkerParagraphs() {
        return (flags & 1) != 0;
    }
}
