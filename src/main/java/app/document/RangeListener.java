package app.document;

/**
 * Told when an operation over a range of nodes begins and ends.
 */
public interface RangeListener {
    void notifyBegin(DocNode rangeStart, DocNode rangeEnd);

    void notifyEnd(RangeSpec rangeStart, RangeSpec rangeEnd);
}
