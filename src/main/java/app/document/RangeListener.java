package app.document;

/**
 * Told when an operation over a range of nodes begins and ends.
 */
public interface RangeListener {
    void notifyBegin(Node3 rangeStart, Node3 rangeEnd);

    void notifyEnd(RangeSpec rangeStart, RangeSpec rangeEnd);
}
