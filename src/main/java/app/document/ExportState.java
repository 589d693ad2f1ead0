package app.document;

import app.core.HashedSet;

/**
 * What a document save keeps track of while it writes the parts: the structured tags that show
 * their placeholder text.
 */
public class ExportState {
    public final HashedSet<StructuredTag> placeholders = new HashedSet<>();
}
