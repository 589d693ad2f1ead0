package app.document;

/**
 * The events of a range at a time in milliseconds, laid out as a box: a first event, the nodes
 * from head on and a last event.
 */
public class RangeTree extends ContentBox {
    public int timeMillis;
    public TimedEvent firstEvent;
    /** The first of the events between the first and the last, or null. */
    public RangeNode head;
    public TimedEvent lastEvent;

    public int getTimeMillis() {
        return timeMillis;
    }

    public TimedEvent getFirstEvent() {
        return firstEvent;
    }

    public TimedEvent getLastEvent() {
        return lastEvent;
    }

    /** True when the tree has no events; a tree with events always has a first one. */
    public boolean isEmpty() {
        return firstEvent == null;
    }
}
