package app.document;

import java.util.ArrayList;

/**
 * The arguments of a field formula function, in order; a Cursor reads their values.
 */
public class NodeSequence {
    public final ArrayList<Valued> items = new ArrayList<>();

    /** Reads the values of a sequence's arguments one after the other. */
    public static final class Cursor {
        public final NodeSequence sequence;
        public int position;

        public Cursor(NodeSequence sequence) {
            this.sequence = sequence;
        }

        public boolean hasNext() {
            return position < sequence.items.size();
        }

        /** The value of the next argument. */
        public ParseResult nextResult() {
            return sequence.items.get(position++).toNode();
        }
    }
}
