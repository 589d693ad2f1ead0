package app.core;

/**
 * A reference to one of a trailer's values, chosen by kind; a page trailer makes one of kind 1
 * for its encryption slot.
 */
public final class LazyRef {
    public final PdfTrailer owner;
    public final int kind;

    public LazyRef(PdfTrailer owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
