package app.document;

import app.core.SourceLocation;

/**
 * A field result that locates the host document: a copy of the document's source location, so
 * later moves of the document do not change it.
 */
public final class IndexResult extends ParseResult {
    public final SourceLocation location;

    public IndexResult(SourceLocation location) {
        this.location = location;
    }

    @Override
    public int getType() {
        return TYPE_LOCATION;
    }
}
