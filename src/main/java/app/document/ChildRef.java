package app.document;

/**
 * A data label of a series that shows cells of its own: the source it refers to and the cells as
 * read from it, once resolved.
 */
public final class ChildRef {
    public boolean enabled = true;
    /** The data the label refers to. */
    public DataSource source;
    /** The label's cells as read from source; null until resolve. */
    public DataSource cached;

    public ChildRef(DataSource source) {
        this.source = source;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public DataSource source() {
        return source;
    }

    /** Reads the label's cells from its source. */
    public void resolve() {
        cached = source;
    }
}
