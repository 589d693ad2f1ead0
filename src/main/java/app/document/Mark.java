package app.document;

/**
 * A mark on a fragment, chained to the next one; index is where it stands, -1 once cleared.
 */
public class Mark {
    public int index;
    public Mark next;
}
