package app.document;

/**
 * A break appended to a document's body; kind 0 is a page break.
 */
public final class PageBreak {
    public final int kind;

    public PageBreak(int kind) {
        this.kind = kind;
    }
}
