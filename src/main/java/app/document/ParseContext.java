package app.document;

/**
 * The state shared by the nodes built during one parse: where in the input the parse stands.
 */
public class ParseContext {
    public final State state = new State();

    /** The read position of a parse. */
    public static final class State {
        /** The offset of the next unread item. */
        public int position;
    }
}
