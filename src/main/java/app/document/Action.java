package app.document;

/**
 * An operation applied to a range of nodes.
 */
public interface Action {
    void apply(RangeSpec range);
}
