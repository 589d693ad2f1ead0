package app.document;

/**
 * The value node of one stage (master, start or end) of a marker; it knows the pair it belongs to
 * once MarkerPair.setValue has placed it.
 */
public class MarkerValue {
    /** The pair holding this value, or null before it is set into one. */
    public MarkerPair owner;
}
