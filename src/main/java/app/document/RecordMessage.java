package app.document;

/**
 * A message a listener is handed (DocumentListener.failOnUse): the record body it carries.
 */
public class RecordMessage {
    /** What the message carries, such as a RecordBody. */
    public Object payload;

    public RecordMessage(Object payload) {
        this.payload = payload;
    }
}
