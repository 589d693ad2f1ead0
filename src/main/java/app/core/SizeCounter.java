package app.core;

/**
 * The size reference of a page trailer (its sizeRef), which refers back to the trailer.
 */
public final class SizeCounter {
    public final PdfTrailer owner;

    public SizeCounter(PdfTrailer owner) {
        this.owner = owner;
    }
}
