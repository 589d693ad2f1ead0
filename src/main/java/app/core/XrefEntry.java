package app.core;

/**
 * An entry of a PDF cross-reference stream: its type (0 free, 1 in use, 2 compressed), the byte
 * offset of the object (or the number of the object stream holding it) and its generation (or
 * index within that object stream).
 */
public final class XrefEntry {
    public final int type;
    public final int offset;
    public final int generation;

    public XrefEntry(int type, int offset, int generation) {
        this.type = type;
        this.offset = offset;
        this.generation = generation;
    }
}
