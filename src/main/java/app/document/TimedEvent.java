package app.document;

/**
 * An event at a time, in milliseconds, laid out as a box; it may cover a span of content,
 * whose first box is span.
 */
public class TimedEvent extends ContentBox {
    public int timeMillis;
    /** The first box of the content the event covers, or null. */
    public ContentBox span;

    public int getTimeMillis() {
        return timeMillis;
    }

    /** True when the event covers content. */
    public boolean isSpan() {
        return span != null;
    }
}
