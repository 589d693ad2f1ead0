package app.document;

import app.core.EventData;

/**
 * Told when a document context is attached and detached, of the events in between, and when to
 * reset or flush what it gathered.
 */
public interface DocumentListener {
    void attachContext(DocumentContext context);

    void detachContext(DocumentContext context);

    void reset();

    void onEvent(EventData event);

    void flush();

    /**
     * Handed a record message. A listener that takes record messages (SequenceRecord) overrides
     * this; any other fails when one reaches it.
     */
    default void failOnUse(RecordMessage message) {
        throw new IllegalStateException("This listener takes no record messages.");
    }
}
