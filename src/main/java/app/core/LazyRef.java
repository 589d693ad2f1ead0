package app.core;

/**
 * A value of a trailer made only when it is first asked for; kind tells which value.
 */
public final class LazyRef {
    public final PdfTrailer owner;
    public final int kind;

    public LazyRef(PdfTrailer owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
