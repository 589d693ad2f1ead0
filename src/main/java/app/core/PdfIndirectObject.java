package app.core;

/**
 * A value written as an indirect PDF object, with the sequence index the writer gave it.
 */
public final class PdfIndirectObject {
    public final Object value;
    /** The writer's index for this object, distinct for each registered one. */
    public int sequence;

    public PdfIndirectObject(Object value) {
        this.value = value;
    }
}
