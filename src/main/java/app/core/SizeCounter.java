package app.core;

/**
 * Counts the size of what a trailer's page writes.
 */
public final class SizeCounter {
    public final PdfTrailer owner;

    public SizeCounter(PdfTrailer owner) {
        this.owner = owner;
    }
}
