package app.document;

import app.core.DateValue;

/**
 * A tracked change (revision) on a node: an insertion (type 0) or a deletion (type 1), with its
 * author and date.
 */
public final class EventHandler {
    public final int type;
    public final String author;
    public final DateValue date;

    public EventHandler(int type, String author, DateValue date) {
        this.type = type;
        this.author = author;
        this.date = date;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EventHandler)) {
            return false;
        }
        EventHandler other = (EventHandler) o;
        return other.type == type && java.util.Objects.equals(other.author, author)
                && java.util.Objects.equals(other.date, date);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(type, author, date);
    }
}
