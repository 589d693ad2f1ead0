package app.document;

/**
 * An event between the first and last events of a RangeTree, linked to the next one by next.
 */
public class RangeNode extends TimedEvent {
    public ContentBox getNext() {
        return next;
    }
}
