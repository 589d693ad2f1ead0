package app.document;

/**
 * Told of the nodes of a token stream as it is visited: controls, writes, reads, flushes, queries
 * and options, and the end of the stream. Every callback does nothing unless a visitor overrides
 * it.
 */
public interface TokenVisitor {
    /** The stream has ended with control. */
    default void failOnUse(ControlNode control) {
    }

    default void onSignal(ControlNode control) {
    }

    default void onWriteStart(WriteNode write) {
    }

    default void onWriteToken(WriteNode write) {
    }

    default void onReadEnd(ReadNode read) {
    }

    default void onQuery(QueryNode read) {
    }

    default void onFlush(FlushNode flush) {
    }

    default void onHeader(FlushNode flush) {
    }

    default void onOption(OptionNode option) {
    }
}
